/*
 * Runnable, reached through the dialog show listener, that completes the share task's bridge
 * handler with the API's success map, its data set to an empty string.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class ShareSuccessTask(private val listener: ShareDialogShowListener) : Runnable {
    override fun run() {
        val successMap: MutableMap<Any, Any> = listener.task.api.getSuccessMap()
        successMap["data"] = ""
        val successResult = AppWebGsonKit.getGson().toJson(successMap)
        WebLog.d("chromium", "handler.complete h5")
        listener.task.handler.complete(successResult)
    }

}
