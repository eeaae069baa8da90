package com.ixvelia.simplenet

import java.net.URLDecoder
import okhttp3.Headers
import okhttp3.RequestBody
import okio.Buffer

/**
 * Text dumps of requests and responses for the debug log.
 */
internal object HttpLogger {
    private const val TAG = "SimpleNet"

    // Long messages are cut into pieces that logcat prints whole.
    private const val SEGMENT = 3 * 1024

    /** The url with its escapes decoded, for reading; the url itself when it cannot be decoded. */
    fun formatUrl(url: String): String =
        try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: Exception) {
            url
        }

    fun appendHeaders(sb: StringBuilder, headers: Headers) {
        for (i in 0 until headers.size) {
            sb.append(headers.name(i)).append(" : ").append(headers.value(i)).append(" \n")
        }
    }

    fun bodyToString(body: RequestBody): String =
        try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            "body can not be read: " + e.message
        }

    /** Prints the message under the title; every piece after the first starts with the title. */
    fun printLog(config: SimpleNetLogConfig, title: String, message: String) {
        if (!config.enabled) return
        var start = 0
        while (start < message.length) {
            val end = minOf(start + SEGMENT, message.length)
            config.logger(TAG, (if (start == 0) "" else title) + message.substring(start, end))
            start = end
        }
    }
}
