package com.ixvelia.network.body

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import v3.ProgressListener
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * This body, reporting the bytes written to listeners; the body itself when there are none.
 */
fun RequestBody.toNetRequestBody(listeners: ConcurrentLinkedQueue<ProgressListener>? = null): RequestBody {
    if (listeners.isNullOrEmpty()) return this
    val body = this
    return object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val length = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    listeners.forEach { it.onProgress(written, length) }
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }
}

/**
 * This body, reporting the bytes read to listeners and calling complete once when the body has
 * been read to its end or closed.
 */
fun ResponseBody.toNetResponseBody(
    listeners: ConcurrentLinkedQueue<ProgressListener>? = null,
    complete: (() -> Unit)? = null
): ResponseBody = NetResponseBody(this, listeners, complete)
