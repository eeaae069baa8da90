package app.events

/**
 * Wraps the AldabexEvent currently being handled as an outcome value (DeviceInfoUtils).
 */
data class EventInProcess(
    val aldabexEvent: AldabexEvent,
) : DeviceInfoUtils() {

}
