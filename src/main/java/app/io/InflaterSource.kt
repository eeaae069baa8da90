/*
 * Decompresses bytes from a buffered source straight into the tail segment of a Buffer2. read
 * calls inflateInto repeatedly until it produces bytes, the inflater finishes, the inflater needs
 * a dictionary, or the source runs dry. inflateInto hands the inflater the source's head segment
 * without copying it. Afterwards it skips only the bytes the inflater actually consumed, which it
 * tracks in pendingBytes, so unconsumed input stays in the source.
 */
package app.io

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
    private val source: BufferedSource,
    private val inflater: Inflater,
) : Source {
    /**
     * Counts the bytes last handed to the inflater that have not yet been skipped from the source.
     */
    private var pendingBytes: Int = 0
    private var closed = false

    override fun read(sink: Buffer2, byteCount: Long): Long {
        while (true) {
            val count = inflateInto(sink, byteCount)
            if (count > 0L) return count

            // A finished stream, or one waiting for a preset dictionary, yields no more data.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            // A zero-byte result while input remains leads to another pass. Running out of input
            // before the stream finishes is an error.
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    /** Returns the number of bytes added to [sink], possibly 0. */
    @Throws(IOException::class)
    fun inflateInto(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (byteCount == 0L) return 0L

        try {
            val tail = sink.writableSegment(1)
            // Caps the output to the tail's free space. For example, a limit of 8000 and a
            // byteCount of 1000 gives 192.
            val toRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

            // Refills only after the inflater has used up its earlier input, so input it still
            // holds is not replaced.
            if (inflater.needsInput() && !source.exhausted()) {
                val headSegment: Segment = source.buffer.head!!
                pendingBytes = headSegment.limit - headSegment.pos

                inflater.setInput(headSegment.data, headSegment.pos, pendingBytes)
            }

            val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
            if (pendingBytes != 0) {
                // remaining is the input the inflater still holds. For example, if 500 bytes were
                // given and 120 remain, 380 are skipped.
                val bytesConsumed = pendingBytes - inflater.remaining
                pendingBytes -= bytesConsumed
                source.skip(bytesConsumed.toLong())
            }

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                return bytesInflated.toLong()
            }

            // Recycles a freshly allocated tail segment that received no data, so the sink keeps
            // no empty segment.
            if (tail.pos == tail.limit) {
                // We allocated a tail segment with no inflated data. Discard it.
                sink.head = tail.pop()
                SegmentPool.recycle(tail)
            }

            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    override fun close() {
        // The inflater is ended before the source is closed.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    override fun timeout() = source.source.timeout()
}
