package device

/** Found with ServiceLoader: the device box id of the anti-fraud SDK, when one is installed. */
interface ContextProvider {
    fun getSmBoxId(): String?
}
