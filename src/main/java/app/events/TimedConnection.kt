/*
 * Specializes TrackerBase with kind 7, so its value is a lazy TLS socket factory. It adds timeouts
 * and optional gzip headers to the HTTPS connections it opens.
 */
package app.events

import com.aldabex.mobile.fortersdk.ConfigKey
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection

class TimedConnection : TrackerBase(7) {
    /**
     * The connect timeout is read once, at construction, and is 15000 ms when no config exists.
     * The read timeout is always 20000 ms.
     */
    val otsConnectTimeout: Int = SdkController.getConfig()?.let {
        it.settings.getInt(ConfigKey.NETWORK_INITIAL_SOCKET_TIMEOUT)
    } ?: 15000

    override fun openConnection(url: String): HttpsURLConnection {
        val c = super.openConnection(url)
        c.setConnectTimeout(otsConnectTimeout)
        c.setReadTimeout(20000)
        return c
    }

    override fun openPostConnection(
        url: String,
        headers: HashMap<String, String>?
    ): HttpsURLConnection {
        val c = super.openPostConnection(url, headers)
        val config = SdkController.getConfig()
        // This only declares gzip through Content-Encoding and turns on chunked streaming with the
        // default chunk size; the code that writes the body must compress it.
        if (config != null && config.settings.getBoolean(ConfigKey.GZIP_ENABLED)) {
            c.setRequestProperty("Content-Encoding", "gzip")
            c.setChunkedStreamingMode(0)
        }
        return c
    }
}
