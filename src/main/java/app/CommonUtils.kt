package app

import android.content.Context

/**
 * Holder of the network environment the app shell provides; null until the shell sets it, and
 * callers then fall back (an empty host, not debug, no context).
 */
object CommonUtils {
    @JvmField
    var networkState: NetworkState? = null

    /**
     * The release build's debug-plugin values end here: the shrinker kept only a null
     * dereference, so both throw NullPointerException.
     */
    @JvmStatic
    fun assert(): Nothing = throw NullPointerException()

    @JvmStatic
    fun fail(): Nothing = throw NullPointerException()
}

/**
 * The app's network environment: the host URL requests fall back to when NetworkConfig has no
 * base URL, the base URL, whether the network is up, the debug flag and the current context.
 */
interface NetworkState {
    fun hostUrl(): String?
    fun baseUrl(): String?
    fun isAvailable(): Boolean
    fun isDebug(): Boolean
    val isEnabled: Boolean
    fun currentContext(): Context?
}
