/*
 * Polls every 5 seconds and uploads through the manager whenever pendingLogs is non-empty, until
 * the scope is cancelled.
 */
package com.ly.app.cashier

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.startPeriodicUpload(manager: NativeLogManager) {
    try {
        while (this.isActive) {
            // Cancellation during delay throws, is caught below and logged, ending the loop.
            delay(5000L)
            if (manager.pendingLogs.isNotEmpty()) {
                manager.uploadLogs()
            }
        }
    } catch (e: Exception) {
        Log.e("NativeLogManager", "❌ 定时上报任务异常: ${e.message}")
    }
}
