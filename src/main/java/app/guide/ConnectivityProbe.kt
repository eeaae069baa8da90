package app.guide

/**
 * An optional service (found with ServiceLoader) that tells whether the device is in a mode where
 * no address or device details may be collected. With no implementation present the answers are
 * taken as false.
 */
interface ConnectivityProbe {
    fun isAirplaneMode(): Boolean

    fun isReachable(): Boolean

    val isConnected: Boolean
}
