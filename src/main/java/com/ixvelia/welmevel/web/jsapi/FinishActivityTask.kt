/*
 * Closes the api's current activity if one is attached. With none it does nothing, and no reply is
 * sent in either case.
 */
package com.ixvelia.welmevel.web.jsapi

import android.app.Activity

class FinishActivityTask(private val api: UtilsApi) : Runnable {
    override fun run() {
        val f: Activity? = api.activity
        if (null != f) {
            f.finish()
        }
    }
}
