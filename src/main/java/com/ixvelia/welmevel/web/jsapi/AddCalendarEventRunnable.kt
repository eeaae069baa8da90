/*
 * Adds a calendar event from the request JSON through CalendarHelper, using the UtilsApi activity;
 * AddCalendarEventCallback later completes handler with the string result.
 */
package com.ixvelia.welmevel.web.jsapi

import calendar.CalendarHelper
import com.ixvelia.bridge.CompletionHandler
import org.json.JSONObject

class AddCalendarEventRunnable(
    private val outer: UtilsApi,
    private val jsonObject: JSONObject,
    internal val handler: CompletionHandler
) : Runnable {
    override fun run() {
        val dateFormat = CalendarHelper.dateFormat
        // outer.activity must be non-null when this runs, or the !! throws before any event is
        // added.
        CalendarHelper.addCalendarEvent(outer.activity!!, jsonObject, AddCalendarEventCallback(this))
    }
}
