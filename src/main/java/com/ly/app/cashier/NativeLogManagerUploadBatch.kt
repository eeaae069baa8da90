/*
 * Posts each log entry as a multipart form field named reportData to NativeLogManager.reportUrl
 * with the manager's httpClient, traced by Firebase Performance.
 */
package com.ly.app.cashier

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MultipartBody
import okhttp3.Request

// Uploads the logs one by one, stopping at the first failure; returns how many were sent
internal fun NativeLogManager.uploadBatch(logs: List<String>): Int {
    var success = 0
    for (json in logs) {
        try {
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("reportData", json)
                .build()

            val request = Request.Builder()
                .url(NativeLogManager.reportUrl)
                .post(requestBody)
                .build()

            // use closes the response even on the early return, and that return exits uploadBatch
            // itself. With three logs where the second gets HTTP 500, the result is 1.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                if (!response.isSuccessful) {
                    Log.w("NativeLogManager", "⚠️ 上报失败: HTTP ${response.code}")
                    return success
                }
            }
            success++
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 上报单条日志失败: ${e.message}")
            return success
        }
    }

    return success
}
