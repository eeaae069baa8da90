/*
 * Decides whether Coil should decode a fetched source as SVG. A source qualifies when its MIME
 * type says so. Failing that, it qualifies when it begins with the tag-start bytes and the SVG tag
 * bytes begin within roughly the first 1024 bytes. Otherwise create returns null so that another
 * decoder can try.
 */
package app.svg

import app.svg.SvgMarkers.SVG_TAG_START
import app.svg.SvgMarkers.TAG_START
import coil3.ImageLoader
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import okio.BufferedSource
import okio.ByteString

class SvgDecoderFactory : Decoder.Factory {
    private val allowFallback: Boolean = true
    private val allowCache: Boolean = true
    private val allowAnimation: Boolean = false

    override fun create(
        fetchResult : SourceFetchResult,
        options       : Options,
        imageLoader: ImageLoader,
        ): Decoder? {
        // Without an SVG MIME type, sniff the start of the content instead.
        if (fetchResult.mimeType != "image/svg+xml") {
            // rangeEquals and indexOf on the buffered source load bytes into its buffer without
            // consuming them, so the decoder still reads from the start.
            val source = fetchResult.source.source()
            if (!source.rangeEquals(
                    offset = 0,
                    bytes = TAG_START,
                ) ||
                source.indexOfWithin(SVG_TAG_START, 0, 1024) == -1L
            ) {
                return null
            }
        }

        return SvgDecoder(
            source = fetchResult.source,
            options = options,
            allowFallbackCache = allowFallback,
            allowCaching = allowCache,
            allowAnimation = allowAnimation,
        )
    }
}

/** Finds [bytes] starting in [fromIndex] until [toIndex] minus its size, or returns -1. */
private fun BufferedSource.indexOfWithin(bytes: ByteString, fromIndex: Long, toIndex: Long): Long {
    // An empty pattern is rejected because it would have no first byte to scan for.
    require(bytes.size > 0) { "bytes is empty" }

    val firstByte = bytes[0]
    // A match must start before toIndex minus the pattern size; for example, a 4-byte pattern with
    // toIndex 1024 is tried at offsets up to 1019.
    val lastIndex = toIndex - bytes.size
    var currentIndex = fromIndex
    while (currentIndex < lastIndex) {
        // The search jumps to the next occurrence of the first byte and then checks the full
        // pattern there; -1 means no candidate is left in range and is returned as is.
        currentIndex = indexOf(firstByte, currentIndex, lastIndex)
        if (currentIndex == -1L || rangeEquals(currentIndex, bytes)) {
            return currentIndex
        }
        // Stepping past a failed candidate stops the next indexOf from finding it again.
        currentIndex++
    }
    return -1L
}
