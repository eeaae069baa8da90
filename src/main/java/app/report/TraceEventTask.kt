/*
 * A Runnable with two modes chosen by its constructor. Scheme mode builds an "os" module JSON
 * event for a scheme URL and its elapsed time, then caches it through EventReporter2. Session mode
 * tracks app sessions in SessionState. With no current session it creates one and logs a start;
 * otherwise a gap since the last event that exceeds the session timeout logs an end, logs a start
 * and replaces the record, while a gap above one second only counts an interruption. In either
 * case the session's last event time is then updated and saved.
 */
package app.report

import android.content.Context
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONException
import org.json.JSONObject
import sdk.AccountUtils
import session.SessionLogger
import session.SessionRecord
import session.SessionState

class TraceEventTask : Runnable {
    private var mode: Int = SCHEME
    private var context: Context? = null
    private var schemeUrl: String? = null
    /**
     * In session mode this holds the event time in milliseconds, compared with lastEventTime.
     */
    private var clickTime: Long = 0
    private var callback: EventReporter2? = null

    /**
     * Scheme mode: run dereferences callback with !!, so it must be non-null.
     */
    constructor(callback: EventReporter2?, schemeUrl: String?, clickTime: Long) {
        this.mode = SCHEME
        this.callback = callback
        this.schemeUrl = schemeUrl
        this.clickTime = clickTime
    }

    /**
     * Session mode: schemeUrl is passed on as the code given to SessionLogger, and context must be
     * non-null whenever a start is logged.
     */
    constructor(context: Context?, times: Long, schemeUrl: String?) {
        this.mode = SESSION
        this.context = context
        this.schemeUrl = schemeUrl
        this.clickTime = times
    }

    override fun run() {
        if (mode == SCHEME) {
            val callback = callback!!
            val json = JSONObject()
            try {
                callback.fillCommonFields(json)
                json.put("action", "scheme")
                json.put("target", schemeUrl)
                json.put("elapsed", clickTime)
                json.put("module", "os")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            callback.cacheEvent(json)
        } else {
            val startTime: Long = clickTime
            val code: String? = schemeUrl
            val context: Context? = context
            // Read before the null check below, so it is null both when there is no session and
            // when no last event time was stored.
            val lastTime = SessionState.current?.lastEventTime as Long?

            if (SessionState.current == null) {
                SessionState.current = SessionRecord(startTime, null)

                SessionLogger.logStart(
                    context!!, code,
                    SessionState.sourceName
                )
            } else {
                // Without a stored last event time nothing is compared; the new time is simply
                // recorded below.
                if (lastTime != null) {
                    // Example with a 60 s timeout: last 10_000, now 75_000 gives diff 65_000 >
                    // 60_000, so a new session starts; now 12_000 gives diff 2_000, counted as an
                    // interruption.
                    val diff: Long = startTime - lastTime
                    // Session timeout comes from the app settings, in seconds (60 by default).
                    if (diff > (FetchedAppSettingsManager.getAppSettingsWithoutQuery(AccountUtils.getApplicationId())?.sessionTimeoutInSeconds
                            ?: 60) * 1000
                    ) {
                        // logEnd receives the old record, so the end must be logged before
                        // SessionState.current is replaced.
                        SessionLogger.logEnd(code, SessionState.current, SessionState.sourceName)

                        SessionLogger.logStart(
                            context!!, code,
                            SessionState.sourceName
                        )
                        SessionState.current = SessionRecord(startTime, null)
                    } else if (diff > 1000) {
                        SessionState.current?.let { it.interruptionCount++ }
                    }
                }
            }
            SessionState.current?.lastEventTime = startTime
            SessionState.current?.save()
        }
    }

    companion object {
        private const val SCHEME = 0
        private const val SESSION = 1
    }
}
