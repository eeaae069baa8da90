/*
 * Runnable that builds one web-module JSON record from its constructor values and saves it through
 * the tracker.
 */
package com.ixvelia.welmevel.indicator

import org.json.JSONException
import org.json.JSONObject

class WebEventTask constructor(
    private val tracker: IndicatorUploader,
    private val action: String?, //动作
    private val target: String?, //目标
    private val status: String?,
    private val value: String?,
    private val elapsed: Long, //耗时
) : Runnable {

    override fun run() {
        val json = JSONObject()
        try {
            // Common fields are added first; value is stored under the key logs, and any null
            // string is left out of the record by JSONObject.put.
            tracker.addCommonFields(json)
            json.put("action", action)
            json.put("target", target)
            json.put("status", status)
            json.put("logs", value)
            json.put("elapsed", elapsed)
            json.put("module", "web")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The record is saved even after a JSONException, holding only the fields added before it.
        tracker.saveRecord(json)
    }
}
