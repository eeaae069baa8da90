package session

/** The current app session, null until one is restored or started. */
object SessionTracker {
    @JvmField
    @Volatile
    var currentSession: SessionRecord? = null
}
