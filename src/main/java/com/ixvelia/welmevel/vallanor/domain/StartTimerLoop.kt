/*
 * Runs a TTL check of the speed cache once a minute inside whichever coroutine scope launches it.
 * The first check comes only after a one-minute wait, not at launch. The loop stops when that
 * scope or the returned job is cancelled.
 */
package com.ixvelia.welmevel.vallanor.domain

import android.content.Context
import app.bridge2.AppHelper
import app.util.net.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.startTimerLoop(context: Context) {
    delay(60 * 1000)
    while (isActive) {
        // Exceptions are logged and swallowed so one failed check does not end the loop; the
        // delays sit outside the try, so cancellation still stops it.
        try {
            AppHelper.logDebug("DomainDetectionManager", "定时检查 TTL...")
            AppUtils.checkSpeedCacheTtl(context)
        } catch (e: Exception) {
            AppHelper.logDebug("DomainDetectionManager", "定时检查异常: ${e.message}")
        }
        delay( 60 * 1000)
    }
}

/**
 * Starts the TTL check loop in this scope; cancelling the returned job stops it.
 */
fun CoroutineScope.launchTimerLoop(context: Context): Job = launch { startTimerLoop(context) }
