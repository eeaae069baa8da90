package app.net

import android.util.Log

/** Records a failure of the risk SDK's own code; with report set it is logged as an error. */
object ErrorLogger {
    private const val TAG = "SdkError"

    fun log(report: Boolean, throwable: Throwable) {
        if (report) Log.e(TAG, throwable.message, throwable) else Log.w(TAG, throwable.message, throwable)
    }
}
