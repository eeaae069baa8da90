package app.events

/**
 * Wraps the AldabexEvent currently being handled as an EventState.
 */
data class EventInProcess(
    val aldabexEvent: AldabexEvent,
) : EventState() {

}
