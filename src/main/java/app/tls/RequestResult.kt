package app.tls

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * The outcome of one SDK request attempt: the response status and body read from the connection,
 * or the error that stopped the attempt before a response came.
 */
class RequestResult {
    @JvmField
    val statusCode: Int
    @JvmField
    val body: ByteArray?
    @JvmField
    val error: Throwable?
    @JvmField
    val message: String?

    /** Reads status and body now; an error status gives the error stream's body. */
    constructor(connection: HttpURLConnection) {
        statusCode = connection.responseCode
        val stream: InputStream? = try {
            connection.inputStream
        } catch (e: IOException) {
            connection.errorStream
        }
        body = stream?.use { it.readBytes() }
        error = null
        message = null
    }

    constructor(message: String, error: Throwable?) {
        statusCode = -1
        body = null
        this.error = error
        this.message = message
    }

    /** A 2xx answer; failed attempts and other statuses are retried by the dispatcher. */
    fun isSuccessful(): Boolean = error == null && statusCode in 200..299
}
