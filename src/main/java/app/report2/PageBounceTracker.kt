/*
 * Holds the shared page state that the lifecycle tracker writes and turns it into JSON events sent
 * through DataReporter.nativeSend. startTime is set by SessionManager2 when it creates a session
 * id.
 */
package app.report2

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

object PageBounceTracker {

    val ignoredActivities = listOf("HomePageActivity")

    var currentPage: String = ""
    var previousPage: String = ""
    var pageStartTime: Long = System.currentTimeMillis()
    var startTime: Long = 0
    var endTime: Long = 0

    fun reportPageEvent(eventName: String, pageUrl: String) {
        val now = System.currentTimeMillis()
        val json = JSONObject().apply {
            put("type", eventName)
            put("regularexpression", pageUrl)
            put("sessionid", SessionManager2.getOrCreateSessionId())
            // The sessionid put above runs first, so if it creates the session, startTime is
            // already set here and the duration starts near 0.
            put("start_time", startTime.toString())
            put("end_time", now.toString())
            // Whole seconds, truncated: a start 4500 ms before now gives 4.
            put("duration", ((now - startTime) / 1000).toString())
        }
        DataReporter.nativeSend(12408, "APP-Pagebounce", "info", "Pagebounce", json.toString(), pageUrl, previousPage)
    }

    fun reportPageLeave(pageUrl: String) {
        // Skips the report while pageStartTime is 0; it starts at the object's creation time.
        if (pageStartTime == 0L) return
        val json = JSONObject().apply {
            put("regularexpression", currentPage)
            put("sessionid", SessionManager2.getOrCreateSessionId())
            put("preregularexpression", previousPage)
            put("start_time", pageStartTime.toString())
            put("end_time", endTime.toString())
            put("duration", ((endTime - pageStartTime) / 1000).toString())
        }
        DataReporter.nativeSend(12407, "APP-Pagebounce", "info", "Pagebounce", json.toString(), pageUrl, previousPage)
    }
}
