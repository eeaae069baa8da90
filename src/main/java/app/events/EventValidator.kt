package app.events

/**
 * The default activity check of the SDK's payload events (EventPayload.checkActive): a payload
 * event is sent only with a loaded rule that allows its version (AldabexEvent.isVersionCompatible).
 */
object EventValidator {
    @JvmStatic
    fun isValid(payload: EventPayload): Boolean = (payload as? AldabexEvent)?.isVersionCompatible ?: true
}
