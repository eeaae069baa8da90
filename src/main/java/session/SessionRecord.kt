package session

import android.preference.PreferenceManager
import sdk.AccountUtils
import java.util.UUID

/** An app session restored from preferences: start and end times, interruptions, source. */
class SessionRecord(val sessionStartTime: Long, val sessionLastEventTime: Long) {
    var interruptionCount = 0
    var sourceInfo: ResultSink? = null
    var lastAccessTime = 0L
    var sessionId: UUID = UUID.randomUUID()

    /** The time of the session's latest event; null for a session just started. */
    var lastEventTime: Long? = sessionLastEventTime

    constructor(sessionStartTime: Long, lastEventTime: Long?) : this(sessionStartTime, lastEventTime ?: 0L) {
        this.lastEventTime = lastEventTime
    }

    /** Writes the session under the keys SdkInitTask restores it from. */
    @Suppress("DEPRECATION")
    fun save() {
        PreferenceManager.getDefaultSharedPreferences(AccountUtils.getApplicationContext()).edit()
            .putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime)
            .putLong("com.facebook.appevents.SessionInfo.sessionEndTime", lastEventTime ?: 0L)
            .putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount)
            .putString("com.facebook.appevents.SessionInfo.sessionId", sessionId.toString())
            .apply()
    }
}
