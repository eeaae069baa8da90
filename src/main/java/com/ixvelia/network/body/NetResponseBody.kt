package com.ixvelia.network.body

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import v3.ProgressListener
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A response body that reports the bytes read to listeners and calls complete once when it has
 * been read to its end or closed. Its source and length are made on first use
 * (NetResponseBodyTask 0 and 1).
 */
class NetResponseBody(
    private val body: ResponseBody,
    private val listeners: ConcurrentLinkedQueue<ProgressListener>? = null,
    private val complete: (() -> Unit)? = null,
) : ResponseBody() {
    private var done = false
    private val bufferedSource by lazy { NetResponseBodyTask(this, 0).invoke() as BufferedSource }
    private val length by lazy { NetResponseBodyTask(this, 1).invoke() as Long }

    private fun finish() {
        if (!done) {
            done = true
            complete?.invoke()
        }
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = length

    override fun source(): BufferedSource = bufferedSource

    companion object {
        @JvmStatic
        fun initializeFirstValue(owner: NetResponseBody): BufferedSource =
            object : ForwardingSource(owner.body.source()) {
                var read = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    if (count == -1L) {
                        owner.finish()
                    } else {
                        read += count
                        owner.listeners?.forEach { it.onProgress(read, owner.contentLength()) }
                    }
                    return count
                }

                override fun close() {
                    super.close()
                    owner.finish()
                }
            }.buffer()

        @JvmStatic
        fun initializeSecondValue(owner: NetResponseBody): Long = owner.body.contentLength()
    }
}
