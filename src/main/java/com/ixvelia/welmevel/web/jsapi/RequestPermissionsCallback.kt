/*
 * Turns the outcome of a permission prompt into a reply on the task's handler. The outcome code
 * goes into a small map, which is serialized to a JSON string and stored under "data" in the
 * task's resultMap. The whole resultMap is then serialized and sent.
 */
package com.ixvelia.welmevel.web.jsapi

import com.hjq.permissions.OnPermissionCallback
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

import java.util.HashMap

class RequestPermissionsCallback(private val task: RequestPermissionsTask) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // The denial code is "3" when the library reports it will not ask again, and "2" for an
        // ordinary denial. A grant sends "1".
        if (doNotAskAgain) {
            val map: MutableMap<String, Any> = HashMap()
            map["requestResult"] = "3"
            val dataJson: String = AppWebGsonKit.getGson().toJson(map)
            // resultMap belongs to the task and is changed in place, so its "data" entry holds
            // whichever outcome was written last.
            task.resultMap["data"] = dataJson
            val resultJson: String = AppWebGsonKit.getGson().toJson(task.resultMap)
            task.handler.complete(resultJson)
        } else {
            val map: MutableMap<String, Any> = HashMap()
            map["requestResult"] = "2"
            val dataJson: String = AppWebGsonKit.getGson().toJson(map)
            task.resultMap["data"] = dataJson
            val resultJson: String = AppWebGsonKit.getGson().toJson(task.resultMap)
            task.handler.complete(resultJson)
        }
    }

    /**
     * The boolean argument is not read here; any grant replies "1".
     */
    override fun onGranted(permissions: List<String>, doNotAskAgain: Boolean) {
        val map: MutableMap<String, Any> = HashMap()
        map["requestResult"] = "1"

        val dataJson: String = AppWebGsonKit.getGson().toJson(map)
        task.resultMap["data"] = dataJson
        val resultJson: String = AppWebGsonKit.getGson().toJson(task.resultMap)
        task.handler.complete(resultJson)
    }
}
