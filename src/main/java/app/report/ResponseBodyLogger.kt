/*
 * An OkHttp interceptor that copies each response body into a string and stores it under
 * "responseBody" in the extras of the RequestRegistry entry keyed by the request's hash code. The
 * response is returned unchanged. The body is buffered in full and a copy is decoded, gunzipped
 * when the Content-Encoding check passes, using the content type's charset or UTF-8. A response
 * without a body records an empty string.
 */
package app.report

import android.util.Log
import app.events2.MiscUtils
import app.request2.RequestRegistry
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import kotlin.text.q_2
import okhttp3.Interceptor
import okhttp3.Response

class ResponseBodyLogger : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        var str = ""
        val body = response.body
        if (body != null) {
            val source = body.source()
            // Long.MAX_VALUE asks the source to buffer the entire body, so the clone below holds
            // all of it in memory.
            source.request(Long.MAX_VALUE)
            // Copy of the buffered body so the response itself stays readable.
            val buffer = source.buffer.clone()
            val encoding = response.headers["Content-Encoding"]
            val stream: InputStream
            if (encoding != null && q_2.x0(encoding, "gzip", false)) {
                stream = try {
                    GZIPInputStream(buffer.inputStream())
                } catch (e: Exception) {
                    Log.w("DataHandleUtils", "Not in GZIP format, fallback to normal: " + e.message)
                    buffer.inputStream()
                }
            } else {
                stream = buffer.inputStream()
            }
            val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            str = String(MiscUtils.readAllBytes(stream), charset)
        }

        // The key is the request's hashCode as text, so a reader must compute it from the same
        // Request object to find this entry.
        RequestRegistry.getOrCreateRequest(chain.call().request().hashCode().toString()).extras.put("responseBody", str)

        return response
    }
}
