/*
 * Converts a router page result into the caller's JSON string, and type chooses how the result is
 * read. AccountBridge passes 1 for login and 2 for logout.
 */
package com.ixvelia.welmevel.nativeability

import org.json.JSONObject
import listener.ResultCallback
import app.util2.AppUtils

class NativeResultCallback(val type: Int, val callback: (String) -> Unit) : ResultCallback<Any?>() {
    override fun onSuccess(res: Any?) {
        when (type) {
            0 -> {
                // Type 0 treats any non-null string as success and null as a network error with
                // code 200000.
                val errMsg = res as String?
                val errData = if (errMsg != null) AppUtils.successJson(null) else AppUtils.buildJsonResult(null, "network error", 200000)
                callback.invoke(errData)
            }
            1 -> {
                val sessionId = res as String?
                if (!sessionId.isNullOrEmpty()) {
                    val resObj = JSONObject(sessionId)
                    resObj.put("loginStatus", true)
                    callback.invoke(AppUtils.successJson(resObj.toString()))
                } else {
                    val resObj = JSONObject()
                    resObj.put("loginStatus", false)
                    callback.invoke(AppUtils.successJson(resObj.toString()))
                }
            }
            else -> {
                val logoutJson = res as String
                // Every other type reads a logout JSON. Status 200 means success, and anything
                // else returns its own status and message, with defaults when they are absent.
                val result = if (logoutJson.isNotEmpty() && JSONObject(logoutJson).optInt("status") == 200) {
                    AppUtils.successJson(null)
                } else {
                    val jsonObj = if (logoutJson.isNotEmpty()) JSONObject(logoutJson) else JSONObject()
                    val status = jsonObj.optInt("status", 20000)
                    val message = jsonObj.optString("message", "Logout failed")
                    AppUtils.buildJsonResult(null, message, status)
                }
                callback.invoke(result)
            }
        }
    }
}
