package app.events

/**
 * Wraps the event that was dispatched; as a data class, equality follows aldabexEvent.
 */
data class EventDispatched(
    val aldabexEvent: AldabexEvent
): DeviceInfoUtils() {}
