package app.request2

/**
 * The device's public address as last found by IPManager, shared by the request reports; empty
 * until a lookup has answered.
 */
object ClickEvent {
    @Volatile
    @JvmStatic
    var publicIp: String = ""
}
