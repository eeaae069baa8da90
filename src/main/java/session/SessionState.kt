package session

/**
 * The app session the report tasks' session mode keeps (TraceEventTask, EventTrackTask): the same
 * session SessionTracker restores from preferences, null until one is restored or started.
 * sourceName is the name its start and end are logged under.
 */
object SessionState {
    var current: SessionRecord?
        get() = SessionTracker.currentSession
        set(value) {
            SessionTracker.currentSession = value
        }

    @JvmField
    var sourceName: String = ""
}
