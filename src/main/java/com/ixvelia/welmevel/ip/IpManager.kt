/*
 * Looks up a public IPv4 address by sending one request per entry in urls at the same time on the
 * IO dispatcher and keeping a valid reply. refreshIp starts one async request per entry, waits for
 * all of them in list order and stores the chosen address in ipAddress. It then hands that
 * address, or an empty string if none was found, to the optional callback on the main dispatcher.
 * urls must be assigned before refreshIp is called.
 */
package com.ixvelia.welmevel.ip

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IpManager {
    /**
     * Each entry is appended to "https", so it must start with "://", for example "://host/path".
     */
    lateinit var urls: Iterable<String>
    /**
     * Holds the last address that was found; a refresh that finds none leaves it unchanged, so it
     * stays empty until the first success.
     */
    var ipAddress = ""
        private set

    fun refreshIp(callback: ((String) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                try {
                    // If urls was never assigned, reading it throws here, and the outer catch
                    // reports "" to the callback.
                    val deferreds = urls.map {
                        async {
                            var urlConnection: HttpURLConnection? = null
                            try {
                                val url = URL("https" + it)
                                urlConnection = (url.openConnection() as HttpURLConnection).apply {
                                    connectTimeout = 5000
                                    readTimeout = 5000
                                }

                                urlConnection.connect()

                                val response = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8))
                                    .use { reader -> reader.readText() }
                                    .trim()
                                // Accepts only four dot-separated groups of one to three digits; a
                                // reply such as an IPv6 address or an HTML page gives "" instead.
                                if (response.matches("^\\d{1,3}(\\.\\d{1,3}){3}$".toRegex())) {
                                    return@async response
                                }
                                ""
                            } catch (e: Exception) {
                                ""
                            } finally {
                                // Runs after a success, a non-matching reply or a connection error
                                // alike, so the connection is released on every path.
                                runCatching { urlConnection?.errorStream?.close() }
                                urlConnection?.disconnect()
                            }
                        }
                    }

                    // Once a valid address has been handed over, later failures are ignored
                    var delivered = false
                    try {
                        // The deferreds are awaited in the order of urls, so the earliest entry
                        // with a valid reply wins, not the fastest server. If the second endpoint
                        // answers first but the first one also succeeds, the first one's address
                        // is used.
                        val results = deferreds.map { deferred ->
                            try {
                                deferred.await()
                            } catch (e: Exception) {
                                ""
                            }
                        }
                        val ip = results.firstOrNull { it.isNotEmpty() } ?: ""

                        if (ip.isNotEmpty()) {
                            delivered = true
                            ipAddress = ip
                            deferreds.forEach { it.cancel() }

                            // Every path, success or failure, invokes the callback on the main
                            // dispatcher.
                            callback?.let {
                                withContext(Dispatchers.Main) {
                                    it(ip)
                                }
                            }
                        } else {
                            callback?.let {
                                withContext(Dispatchers.Main) {
                                    it("")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (!delivered) {
                            callback?.let {
                                withContext(Dispatchers.Main) {
                                    it("")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    callback?.let {
                        withContext(Dispatchers.Main) {
                            it("")
                        }
                    }
                }
            }
        }
    }
}
