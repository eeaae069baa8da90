/*
 * Asks CalendarHelper to insert the event described by the JSON, with its permission handling. The
 * bridge call completes with the helper's result. The activity must not be null.
 */
package com.ixvelia.welmevel.web.jsapi

import calendar.CalendarHelper
import com.ixvelia.bridge.CompletionHandler
import org.json.JSONObject

class InsertEventTask(
	private val api: UtilsApi,
	private val jsonObject: JSONObject,
	private val handler: CompletionHandler
) : Runnable {
	override fun run() {
		CalendarHelper.insertEventWithPermission(api.activity!!, jsonObject) {
			handler.complete(it)
		}
	}
}
