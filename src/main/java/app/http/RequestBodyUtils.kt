/*
 * Converts an OkHttp request body to text by writing it into an in-memory okio buffer and reading
 * that buffer back as UTF-8.
 */
package app.http

import okio.Buffer
import okhttp3.RequestBody
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object RequestBodyUtils {
    @JvmField
    val utf8Charset: Charset = Charset.forName("UTF-8")

    @JvmStatic
    fun bodyToString(body: RequestBody): String {
        val buffer = Buffer()
        var charset = utf8Charset
        // The whole body is written into the buffer before the read, so the string covers every
        // byte written.
        body.writeTo(buffer)
        try {
            charset = utf8Charset
            return buffer.readString(charset)
        } catch (e: UnsupportedEncodingException) {
            return buffer.readString(charset)
        }
    }

}
