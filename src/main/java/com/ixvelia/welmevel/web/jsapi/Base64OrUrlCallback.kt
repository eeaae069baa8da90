/*
 * Receives the result of converting a key to base64 or a URL, and completes the task's handler. On
 * success it sends the api's success envelope with the result under data.url; otherwise it sends
 * the failed-data JSON.
 */
package com.ixvelia.welmevel.web.jsapi

import android.text.TextUtils

import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class Base64OrUrlCallback(val task: Base64OrUrlTask) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // A null result and "" both take the failure branch, so the page never receives an empty
        // url.
        if (!TextUtils.isEmpty(p1)) {
            val successMap: MutableMap<Any?, Any?> = task.api.successMap
            try {
                val base64OrUrl: MutableMap<Any?, Any?> = task.api.successDataMap
                base64OrUrl["url"] = p1
                successMap["data"] = base64OrUrl
                val json: String = AppWebGsonKit.getGson().toJson(successMap)
                task.handler.complete(json)
            } catch (exp: Exception) {
                exp.printStackTrace()
                val json: String = task.api.getResFailedDataJsonStr()
                task.handler.complete(json)
            }
        } else {
            val json: String = task.api.getResFailedDataJsonStr()
            task.handler.complete(json)
        }
    }
}
