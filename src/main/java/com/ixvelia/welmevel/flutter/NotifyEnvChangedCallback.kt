/*
 * Parses a JSON string and forwards its "data" field, with the four stored values, to
 * FlutterEnvNotifier.sendEnvEvent.
 */
package com.ixvelia.welmevel.flutter

import org.json.JSONObject

class NotifyEnvChangedCallback(
    private val env: String,
    private val local: String,
    private val uuid: String,
    private val methodName: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        val jsonObject = JSONObject(it)
        // A missing "data" key yields an empty string.
        val data = jsonObject.optString("data", "")
        FlutterEnvNotifier.sendEnvEvent(env, local, uuid, data, methodName)
    }

}
