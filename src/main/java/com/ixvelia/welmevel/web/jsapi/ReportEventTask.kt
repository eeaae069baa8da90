/*
 * Sends a tracking event from the page to DataReporter.jsBridgeSend. All constructor fields are
 * passed in order, plus an optional JSON object of extra parameters. No reply goes to the page.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

class ReportEventTask(private val api: UtilsApi, private val eventid: String, private val category: String,
                      private val action: String,
                      private val label: String,
                      private val productid: String,
                      private val platid: String,
                      private val value: String,
                      private val pageurl: String,
                      private val referrer: String,
                      private val innerrefid: String,
                      private val removeKnownParams_JSONObject: JSONObject?) : Runnable {
    override fun run() {
        try {
            DataReporter.jsBridgeSend(eventid, category, action, label, productid, platid, value, pageurl, referrer, innerrefid, removeKnownParams_JSONObject)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
