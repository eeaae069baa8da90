package app.net

import android.util.Log

/** The SDK's log, set once the client is up (ClientInitializer): errors go to the Android log. */
object SdkLogger {
    fun log(exception: Throwable) {
        Log.w("AldabexSdk", exception.message, exception)
    }
}
