/*
 * Wraps a dropped event; equality and hashing follow the wrapped event.
 */
package app.events

data class EventDropped(val aldabexEvent: AldabexEvent) : DeviceInfoUtils() {
}
