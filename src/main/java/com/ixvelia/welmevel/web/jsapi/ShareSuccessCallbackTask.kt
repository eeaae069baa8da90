/*
 * Logs, then sends the success envelope with empty data to the share task's handler, reaching the
 * task through the listener.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class ShareSuccessCallbackTask(private val listener: ShareDialogShowListener) : Runnable {
    override fun run() {
        val successMap: MutableMap<Any?, Any?> = listener.task.api.successMap
        successMap["data"] = ""
        val json: String = AppWebGsonKit.getGson().toJson(successMap)
        WebLog.d("chromium", "handler.complete h5")
        listener.task.handler.complete(json)
    }
}
