package app.events

/**
 * The account ids the SDK was given, by id kind; TrackOrDisplayEvent reports them with an
 * ACCOUNT_ID_ADDED track event, reading them under this class's lock.
 */
object AccountIdRegistry {
    @JvmField
    val accountIds: MutableMap<Any, String> = LinkedHashMap()
}
