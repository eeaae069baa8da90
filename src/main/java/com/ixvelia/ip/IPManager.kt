/*
 * Finds the device's public IPv4 address by asking several plain-text web endpoints in parallel,
 * and caches the first valid answer. A single shared instance comes from getInstance and must be
 * given a context through init. init registers a default-network callback and starts a first
 * lookup. Link changes start another lookup, and a lost network clears the cache. getIp answers
 * from the cache when it holds a value; otherwise it runs a lookup and delivers the result, or an
 * empty string, on the main thread. destroy unregisters the callback and drops the shared
 * instance.
 */
package com.ixvelia.ip

import logging.DebugLog

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.util.Log

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class IPManager private constructor() {
    private var ipUrls: List<String> = listOf()
    private lateinit var context: Context
    /**
     * An empty string means no address is known yet. It is written from the IO coroutine and the
     * network callback, and read by getIp.
     */
    private var cachedIp: String = ""

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: IPManager? = null

        fun getInstance(): IPManager {
            // The first check reads the volatile field without locking. The second check, inside
            // the lock, stops two racing callers from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: IPManager().also { instance = it }
            }
        }
    }

    private val networkCallback = object : NullSafeNetworkCallback() {
         override fun onLinkPropertiesChangedCompat(network: Network?, linkProperties: LinkProperties?) {
             if (DebugLog.isEnabled()) Log.d("IPManager",
                 """
                        Link properties changed:
                        Network: $network
                        DNS: ${linkProperties?.dnsServers}
                        Domains: ${linkProperties?.domains}
                        Interface: ${linkProperties?.interfaceName}
                        Routes: ${linkProperties?.routes}
                    """.trimIndent()
             )
            // A link change can mean a new public address, so the cache is refreshed. No callback
            // is passed, so only cachedIp is updated.
            refreshIp()
        }

        override fun onLostCompat(network: Network?) {
            if (DebugLog.isEnabled()) Log.d("IPManager", "Network lost: $network")
            // Clearing the cache makes the next getIp fetch again instead of returning the lost
            // network's address.
            cachedIp = ""
        }
    }

    fun init(context: Context, ipUrls: List<String>? = null) {
        // Keeping the application context avoids holding an activity in the long-lived shared
        // instance.
        this.context = context.applicationContext
        this.ipUrls = ipUrls ?: DEFAULT_URL_LIST
        val connectivityManager =
            this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        refreshIp()
    }

    fun inputStream2String(inputStream: InputStream): String {
        return inputStream.bufferedReader().use { it.readText() }
    }

    fun isValidIp(ip: String): Boolean {
        return ip.matches("^\\d{1,3}(\\.\\d{1,3}){3}$".toRegex())
    }

    private fun refreshIp(callback: ((String) -> Unit)? = null) {
        // An empty list, such as one passed to init as emptyList(), also falls back to the
        // defaults.
        if (ipUrls.isEmpty()) ipUrls = DEFAULT_URL_LIST
        CoroutineScope(Dispatchers.IO).launch {
            supervisorScope {
                try {
                    // Starts one request per URL, all at the same time. Under supervisorScope, a
                    // failing child does not cancel the others.
                    val deferreds = ipUrls.map { url ->
                        async {
                            try {
                                // Entries hold everything after the scheme, so "https" plus
                                // "://ipinfo.io/ip" forms the full address.
                                val connection = URL("https$url").openConnection() as HttpURLConnection
                                connection.connectTimeout = 5000
                                connection.readTimeout = 5000
                                connection.connect()
                                val ip = inputStream2String(connection.inputStream).trim()
                                // A body that is not an address becomes "", so it is handled the
                                // same way as a failed request.
                                if (isValidIp(ip)) ip else ""
                            } catch (e: Exception) {
                                if (DebugLog.isEnabled()) Log.e("IPManager", "Failed to get IP from $url", e)
                                ""
                            }
                        }
                    }
                    // Once a valid IP has been handed out, later failures are not reported again
                    var ipFound = false
                    try {
                        // Waits for every request in list order. The chosen address is therefore
                        // the first valid one by URL position, not the fastest reply.
                        val results = deferreds.map { d ->
                            try { d.await() } catch (_: Exception) { "" }
                        }
                        val first = results.firstOrNull { it.isNotEmpty() } ?: ""
                        if (first.isNotEmpty()) {
                            ipFound = true
                            cachedIp = first
                            deferreds.forEach { it.cancel() }
                            callback?.let {
                                withContext(Dispatchers.Main) {
                                    if (DebugLog.isEnabled()) Log.d("IPManager", "Return refresh IP: $first")
                                    it(first)
                                }
                            }
                        } else {
                            callback?.let {
                                withContext(Dispatchers.Main) {
                                    if (DebugLog.isEnabled()) Log.d("IPManager", "No valid IP found")
                                    it("")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (!ipFound) {
                            callback?.let { withContext(Dispatchers.Main) { if (DebugLog.isEnabled()) Log.e("IPManager", "Error during IP refresh", e); it("") } }
                        }
                    }
                } catch (e: Exception) {
                    callback?.let { withContext(Dispatchers.Main) { if (DebugLog.isEnabled()) Log.e("IPManager", "Fatal error during IP refresh", e); it("") } }
                }
            }
        }
    }

    /**
     * Before init, this returns cachedIp, which is then empty, without starting a lookup. Cached
     * answers call back at once on the caller's thread, while fetched answers arrive on the main
     * thread.
     */
    fun getIp(callback: (String) -> Unit) {
        if (!::context.isInitialized) {
            callback(cachedIp)
            return
        }
        if (cachedIp.isNotEmpty()) {
            if (DebugLog.isEnabled()) Log.d("IPManager", "Return cached IP: $cachedIp")
            callback(cachedIp)
            return
        }
        refreshIp(callback)
    }

    fun destroy() {
        if (::context.isInitialized) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        // The next getInstance builds a new instance, which needs init again.
        instance = null
    }

    /**
     * This is set while the object is built, so it is ready before init or refreshIp reads it.
     */
    private val DEFAULT_URL_LIST = listOf(
        "://ipinfo.io/ip",
        "://ifconfig.me/ip",
        "://ifconfig.io/ip"
    )
}
