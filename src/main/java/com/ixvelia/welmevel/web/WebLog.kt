package com.ixvelia.welmevel.web

import android.util.Log

/**
 * Log lines of the web container (page loads, preloads, the JavaScript bridge), written to
 * logcat under the caller's tag.
 */
object WebLog {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        Log.v(tag, msg.toString())
    }
}
