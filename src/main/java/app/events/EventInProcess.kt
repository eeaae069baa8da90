package app.events

/**
 * Wraps the SdkEvent currently being handled as an EventState.
 */
data class EventInProcess(
    val aldabexEvent: SdkEvent,
) : EventState() {

}
