package app.proxy

import android.util.Log
import callback.ActionCall

/**
 * Debug log lines of the A/B, remote config, DNS and language modules, written to logcat; the
 * one-argument form logs under the tag "Logger". It also holds the answer channel of the open train
 * station picker: the city.selection route sets it, the picker answers the chosen station through it
 * and clears it when it closes.
 */
object Logger {
    @JvmStatic
    var callback: ActionCall<Any?>? = null

    @JvmStatic
    fun log(message: String?) {
        Log.d("Logger", message ?: "")
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }
}
