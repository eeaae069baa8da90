/*
 * Turns the permission library's result into the task's result map, then sends the whole map as
 * JSON to the task's handler. Its data is a JSON string with requestResult set to "1" when
 * granted, "3" when denied with never set, and "2" for any other denial.
 */
package com.ixvelia.welmevel.web.jsapi

import com.hjq.permissions.OnPermissionCallback
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class PermissionRequestCallback(private val task: PermissionRequestTask) : OnPermissionCallback {
    /**
     * Reports "1" even when all is false, that is, when only some of the permissions were granted.
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        val map = HashMap<String, String>()
        map["requestResult"] = "1"
        val permissionRequestMap = AppWebGsonKit.getGson().toJson(map)
        // Each branch overwrites data in the shared resultMap that the task was built with.
        task.resultMap["data"] = permissionRequestMap
        val permissionResultStr = AppWebGsonKit.getGson().toJson(task.resultMap)
        task.handler.complete(permissionResultStr)
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            val map = HashMap<String, String>()
            map["requestResult"] = "3"
            val permissionRequestMap = AppWebGsonKit.getGson().toJson(map)
            task.resultMap["data"] = permissionRequestMap
            val permissionResultStr = AppWebGsonKit.getGson().toJson(task.resultMap)
            task.handler.complete(permissionResultStr)
        } else {
            val map = HashMap<String, String>()
            map["requestResult"] = "2"
            val permissionRequestMap = AppWebGsonKit.getGson().toJson(map)
            task.resultMap["data"] = permissionRequestMap
            val permissionResultStr = AppWebGsonKit.getGson().toJson(task.resultMap)
            task.handler.complete(permissionResultStr)
        }
    }
}
