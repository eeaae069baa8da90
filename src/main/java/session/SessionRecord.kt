package session

import java.util.UUID

/** An app session restored from preferences: start and end times, interruptions, source. */
class SessionRecord(val sessionStartTime: Long, val sessionLastEventTime: Long) {
    var interruptionCount = 0
    var sourceInfo: ResultSink? = null
    var lastAccessTime = 0L
    var sessionId: UUID = UUID.randomUUID()
}
