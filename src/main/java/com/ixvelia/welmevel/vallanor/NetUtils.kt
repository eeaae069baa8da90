package com.ixvelia.welmevel.vallanor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixvelia.welmevel.ip.IpManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers of the network diagnosis.
 */
object NetUtils {
    /** Now, as the diagnosis shows and reports it: "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /**
     * Looks up the public (exit) IP address from the check addresses of ServerConfig; callback gets
     * it on the main thread, or "" when none answered.
     */
    @JvmStatic
    fun startDetection(callback: (String) -> Unit) {
        IpManager().apply { urls = ServerConfig.ipCheckUrls.asIterable() }.refreshIp(callback)
    }

    /** The kind of the active network: "WIFI", "MOBILE", "ETHERNET", "OTHER", or "NONE" without one. */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }
}
