/*
 * Runs uploadLogs and logs any exception instead of letting it escape.
 */
package com.ly.app.cashier

import android.util.Log

internal suspend fun NativeLogManager.triggerUploadSafely() {
    try {
        uploadLogs()
    } catch (e: Exception) {
        Log.e("NativeLogManager", "❌ 上报协程执行异常: ${e.message}")
    }
}
