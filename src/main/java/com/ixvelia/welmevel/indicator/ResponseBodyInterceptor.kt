/*
 * OkHttp interceptor that reads the whole response body as text without consuming it. The text is
 * stored under "responseBody" in the extras of the object that d.n returns for the request's
 * hash-code string. The response itself goes back to the chain unchanged.
 */
package com.ixvelia.welmevel.indicator

import com.bumptech.glide.d
import okhttp3.Interceptor
import okhttp3.Response
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

class ResponseBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        var responseBody = ""
        response?.body?.run {
            this.source().apply {
                // request(Long.MAX_VALUE) buffers the full body; reading a clone of that buffer
                // leaves the original bytes for the caller downstream.
                request(Long.MAX_VALUE)
            }.buffer().clone().apply {
                val contentEncoding = response.headers["Content-Encoding"]
                // Only a Content-Encoding that contains gzip is decompressed; any other encoding
                // is decoded from the raw bytes.
                val content: InputStream = if (contentEncoding?.contains("gzip") == true) {
                    //需要解压
                    GZIPInputStream(this.inputStream())
                } else {
                    this.inputStream()
                }
                // The charset comes from the body's content type, with UTF-8 as the default.
                val charset = this@run.contentType()?.charset(StandardCharsets.UTF_8)
                    ?: StandardCharsets.UTF_8
                responseBody = String(content.readBytes(), charset)
            }
        }
        // When there is no body, an empty string is stored.
        d.n(chain.call().request().hashCode().toString()).extras["responseBody"] =
            responseBody
        return response
    }
}
