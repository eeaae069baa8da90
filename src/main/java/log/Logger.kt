package log

import android.util.Log

/** Writes one log line at the given android.util.Log priority, with the stack trace when given. */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun log(priority: Int, throwable: Throwable?, message: String) {
        Log.println(priority, TAG, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
    }
}
