package com.ixvelia.welmevel.web.kit

import android.os.Handler
import android.os.Looper

/**
 * Runs web-container work on the main thread: bridge answers, title bar and page changes.
 */
object AppWebHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Called back once the system browser was asked to open a page. */
    fun interface ResultLaunchWebActivity {
        fun onResult()
    }
}
