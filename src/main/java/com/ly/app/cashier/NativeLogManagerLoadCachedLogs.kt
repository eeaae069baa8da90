/*
 * Restores persisted entries from native_cashier_logs.json in filesDir into pendingLogs, reading
 * each array element as a string.
 */
package com.ly.app.cashier

import android.util.Log
import java.io.File
import org.json.JSONArray

internal fun NativeLogManager.loadCachedLogsFromFile() {
    try {
        val file = File(context.filesDir, "native_cashier_logs.json")
        if (!file.exists()) {
            return
        }

        val jsonText = file.readText()
        if (jsonText.isBlank()) {
            return
        }

        val jsonArray = JSONArray(jsonText)
        val count = jsonArray.length()
        for (i in 0 until count) {
            pendingLogs.offer(jsonArray.getString(i))
        }

        // Deleting the file after the queue is filled keeps the same entries from being loaded
        // again on a later call.
        file.delete()
        Log.i(
            "NativeLogManager",
            "✅ 加载缓存日志: ${jsonArray.length()} 条"
        )
    } catch (e: Exception) {
        Log.e("NativeLogManager", "⚠️ 加载缓存日志失败: ${e.message}")
    }
}
