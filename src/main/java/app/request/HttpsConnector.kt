package app.request

import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Opens the SDK's HTTPS connections, each with the socket factory that socketFactory gives (the
 * TLS-restricted factory of TlsContextFactory); without one the platform default is used.
 */
class HttpsConnector(private val socketFactory: () -> SSLSocketFactory?) {

    fun openConnection(url: String): HttpsURLConnection {
        val connection = URL(url).openConnection() as HttpsURLConnection
        socketFactory()?.let { connection.sslSocketFactory = it }
        return connection
    }

    /** A POST connection that sends a JSON body, with the request's headers set. */
    fun openPostConnection(url: String, headers: Map<*, *>): HttpsURLConnection {
        val connection = openConnection(url)
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        applyHeaders(connection, headers)
        return connection
    }

    companion object {
        @JvmStatic
        fun applyHeaders(connection: HttpsURLConnection, headers: Map<*, *>) {
            for ((name, value) in headers) {
                if (name != null && value != null) {
                    connection.setRequestProperty(name.toString(), value.toString())
                }
            }
        }
    }
}
