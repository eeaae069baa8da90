package calendar

import android.app.Activity
import com.ixvelia.welmevel.web.kit.CalendarReminderWrapper
import kotlin.text.r_2
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Calendar events asked for by pages and Flutter (title, message, startDate, endDate,
 * notificationOffset, isNeedNotification, url): written by CalendarReminderWrapper once the calendar
 * permissions are granted. The answer is a bridge result: success, or the wrapper's error code and
 * message.
 */
object CalendarHelper {
    /** The format of startDate and endDate. */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    @JvmStatic
    fun addCalendarEvent(activity: Activity, json: JSONObject, callback: (String) -> Unit) {
        CalendarReminderWrapper.write(activity, json, object : CalendarReminderWrapper.Callback {
            override fun success() {
                callback(r_2.s(6, null))
            }

            override fun fail(errCode: Int, errMessage: String) {
                callback(r_2.r(null, errMessage, errCode))
            }
        })
    }

    /** The same write; the permission request is part of it. */
    @JvmStatic
    fun insertEventWithPermission(activity: Activity, json: JSONObject, callback: (String) -> Unit) =
        addCalendarEvent(activity, json, callback)
}
