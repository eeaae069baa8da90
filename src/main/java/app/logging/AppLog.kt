package app.logging

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

/**
 * Log lines of the event reporting, printed only while debug is on, and the network type the
 * reports carry.
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmField
    var debug: Boolean = false

    @JvmStatic
    fun log(message: String) {
        if (debug) Log.d(TAG, message)
    }

    /** "wifi", "cellular", "ethernet", "unknown" for another transport, "none" when offline. */
    @JvmStatic
    fun networkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "unknown"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }

    /** A new random session id (32 hex characters). */
    @JvmStatic
    fun createSessionId(): String = java.util.UUID.randomUUID().toString().replace("-", "")

    /** A new random id for a stored event or a trace (same form as a session id). */
    @JvmStatic
    fun newId(): String = createSessionId()
}
