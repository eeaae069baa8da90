package session

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import sdk.AccountUtils

/**
 * Logs an app session's start and end as app events of the app id [code] (the SDK's activate and
 * deactivate events): the end carries the session's length in seconds and its interruptions.
 */
object SessionLogger {
    @JvmStatic
    fun logStart(context: Context, code: String?, sourceName: String) {
        val params = Bundle()
        params.putString("fb_mobile_launch_source", sourceName)
        AppEventsLogger.newLogger(context, code).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, params)
    }

    /** A null record (no session started) logs nothing. */
    @JvmStatic
    fun logEnd(code: String?, record: SessionRecord?, sourceName: String) {
        if (record == null) return
        val seconds = ((record.lastEventTime ?: record.sessionStartTime) - record.sessionStartTime) / 1000
        val params = Bundle()
        params.putInt("fb_mobile_app_interruptions", record.interruptionCount)
        params.putString("fb_mobile_launch_source", sourceName)
        AppEventsLogger.newLogger(AccountUtils.getApplicationContext(), code)
            .logEvent(AppEventsConstants.EVENT_NAME_DEACTIVATED_APP, seconds.toDouble(), params)
    }
}
