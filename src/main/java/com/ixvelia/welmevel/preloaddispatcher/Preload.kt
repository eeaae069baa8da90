/*
 * Throttles and repeats a config pull on the main looper. preload asks Dispatcher for config at
 * most once per preloadInterval, and loop reschedules itself every loopInterval while loopFlag
 * stays true.
 */
package com.ixvelia.welmevel.preloaddispatcher

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import logging.Logger

object Preload {

    val handler: Handler = Handler(Looper.getMainLooper())
    var activity: AppCompatActivity? = null
    var running = false
    var lastPreloadTime = 0L

    var loopFlag = false

    fun preload(context: Context) {
        val current = System.currentTimeMillis()
        // The comparison is strict. With a 60000 ms interval and the last pull at 0, a call at
        // 30000 is skipped and one at 60001 pulls again.
        if (current - lastPreloadTime > Dispatcher.config.preloadInterval) {
            lastPreloadTime = current
            val preloadCallback = PreloadCallback(context)
            Dispatcher.pullConfig(preloadCallback)
        }
    }

    fun loop(context: Context) {
        Logger.debug("invoke -> loopFunc() , loopFlag :$loopFlag", "preloaddispatcher")
        // Clearing loopFlag stops the loop at its next scheduled run.
        if (loopFlag) {
            this.preload(context)
            handler.postDelayed({ loop(context) }, Dispatcher.config.loopInterval)
        }
    }


}
