/*
 * Persists a snapshot of pendingLogs as a JSON string array to native_cashier_logs.json, going
 * through a .tmp file that must parse back before it replaces the cache. The queue itself is left
 * unchanged. An empty queue writes nothing, so any older cache file stays.
 */
package com.ly.app.cashier

import android.util.Log
import java.io.File
import org.json.JSONArray

internal fun NativeLogManager.saveCachedLogsToFile() {
    try {
        val logsList = pendingLogs.toList()
        if (logsList.isEmpty()) {
            return
        }

        val jsonArray = JSONArray()
        for (log in logsList) {
            jsonArray.put(log)
        }

        val jsonString = jsonArray.toString()
        if (jsonString.isBlank() || jsonString.length < 2) {
            Log.w(
                "NativeLogManager",
                "⚠️ JSON 数据为空，跳过保存"
            )
            return
        }

        val actualFile = File(context.filesDir, "native_cashier_logs.json")
        val tmpFile = File(context.filesDir, "native_cashier_logs.json.tmp")

        // Write to a temporary file first, verify it parses, then rename it over the cache file
        tmpFile.writeText(jsonString)

        // A read-back that fails to parse deletes the temporary file and leaves the existing cache
        // file untouched.
        try {
            val verifyContent = tmpFile.readText()
            JSONArray(verifyContent)
        } catch (e2: Exception) {
            tmpFile.delete()
            Log.e(
                "NativeLogManager",
                "❌ 写入校验失败，临时文件已删除: $e2"
            )
            return
        }

        val renamed = tmpFile.renameTo(actualFile)
        if (!renamed) {
            Log.e("NativeLogManager", "❌ 重命名临时文件失败")
            tmpFile.delete()
            return
        }

        Log.i(
            "NativeLogManager",
            "💾 保存缓存日志: ${jsonArray.length()} 条"
        )
    } catch (e: Exception) {
        Log.e("NativeLogManager", "❌ 保存缓存日志失败: ${e.message}")
        // On any other failure the leftover .tmp file is removed, and errors during that cleanup
        // are ignored.
        try {
            val tmpFile = File(context.filesDir, "native_cashier_logs.json.tmp")
            if (tmpFile.exists()) {
                tmpFile.delete()
            }
        } catch (e2: Exception) {
        }
    }
}
