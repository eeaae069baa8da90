/*
 * Sends a log entry to the Dart side as an "onLog" call on the plugin's i18nNativeChannel, passing
 * null as the reply callback. invoke posts the work onto the main looper, and postLog makes the
 * channel call itself. A failure at either step only produces a warning.
 */
package com.ly.app.cashier

import android.os.Handler
import android.os.Looper
import android.util.Log

internal class I18nLogForwarder(private val plugin: FlutterCashierPlugin) : (String, String, Map<String, Any?>?) -> Unit {
    override fun invoke(level: String, message: String, data: Map<String, Any?>?) {
        try {
            val ms = Handler(Looper.getMainLooper())
            // The channel has to be called on the main thread
            val task = Runnable { postLog(plugin, level, message, data) }
            ms.post(task)
        } catch (e: Exception) {
            Log.w("FlutterCashierPlugin", "Failed to report I18n log: ${e.message}")
        }
    }

    companion object {
        fun postLog(plugin: FlutterCashierPlugin, level: String, message: String, data: Map<String, Any?>?) {
            try {
                // The timestamp is read when the posted task runs, not when invoke was called.
                plugin.i18nNativeChannel.invokeMethod("onLog", mapOf(
                    "level" to level,
                    "message" to message,
                    "data" to data,
                    "timestamp" to System.currentTimeMillis()
                ), null)
            } catch (e: Exception) {
                Log.w("FlutterCashierPlugin", "Failed to invoke onLog: ${e.message}")
            }
        }
    }
}
