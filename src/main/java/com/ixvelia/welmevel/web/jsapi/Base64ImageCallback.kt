/*
 * Takes the result of the base64-or-URL conversion and completes the task's bridge handler. An
 * empty result or a serialization error gives the failed-data JSON; otherwise it sends a success
 * envelope whose data map holds the result under url.
 */
package com.ixvelia.welmevel.web.jsapi

import android.text.TextUtils
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class Base64ImageCallback(var task: Base64ImageTask) : (String?) -> Unit {
    override fun invoke(imageResult: String?) {
        // Null and empty strings both take the failure path.
        if (TextUtils.isEmpty(imageResult)) {
            val resFailedDataJsonStr = task.api.resFailedDataJsonStr
            task.handler.complete(resFailedDataJsonStr)
            return
        }
        val successMap = task.api.successMap
        try {
            val successDataMap = task.api.successDataMap
            successDataMap["url"] = imageResult
            successMap["data"] = successDataMap
            val base64Result = AppWebGsonKit.getGson().toJson(successMap)
            task.handler.complete(base64Result)
        } catch (e: Exception) {
            e.printStackTrace()
            val resFailedDataJsonStr = task.api.resFailedDataJsonStr
            task.handler.complete(resFailedDataJsonStr)
        }
    }

}
