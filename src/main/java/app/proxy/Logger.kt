package app.proxy

import android.util.Log

/**
 * Debug log lines of the A/B, remote config, DNS and language modules, written to logcat; the
 * one-argument form logs under the tag "Logger".
 */
object Logger {
    @JvmStatic
    fun log(message: String?) {
        Log.d("Logger", message ?: "")
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }
}
