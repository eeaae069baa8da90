/*
 * Streams the content behind a Uri as an OkHttp request body. The caller supplies the length and
 * media type; they are reported as given and never checked against the content.
 */
package com.ixvelia.network.utils

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

// 通过 ContentResolver 读取 Uri 内容的 RequestBody
class UriRequestBody(
    val mediaType: MediaType?,
    val length: Long,
    val resolver: ContentResolver,
    val uri: Uri
): RequestBody() {

    /**
     * OkHttp treats -1 as an unknown length.
     */
    override fun contentLength() = length

    override fun contentType() = mediaType

    override fun writeTo(sink: BufferedSink) {
        // A fresh stream is opened on every writeTo call, and use closes it once the copy ends or
        // fails.
        resolver.openInputStream(uri)?.use {
            sink.writeAll(it.source())
        }
    }
}
