/*
 * Maps a translation service result to the caller's JSON. A targetLan of "-1" marks failure, and
 * the status and message are then read from the map with defaults.
 */
package com.ixvelia.welmevel.nativeability

import org.json.JSONObject
import app.util2.AppUtils

internal class TranslateRequestCallback(private val callback: (String) -> Unit) : (String, Map<String, String>) -> Unit {
    override fun invoke(targetLan: String, map: Map<String, String>) {
        if (targetLan != "-1") {
            // A non-failure call with an empty map is still reported as a network error with code
            // 200000.
            if (map.isEmpty()) {
                callback.invoke(AppUtils.buildJsonResult(null, "network error", 200000))
            } else {
                val jsonObject = JSONObject(map as Map<*, *>?)
                callback.invoke(AppUtils.successJson(jsonObject))
            }
        } else {
            val statusCode = map["status"]?.toInt() ?: 200000
            val message = map["message"] ?: "Translation failed"
            callback.invoke(AppUtils.buildJsonResult(null, message, statusCode))
        }
    }
}
