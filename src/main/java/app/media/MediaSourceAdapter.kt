package app.media

import android.media.MediaDataSource
import app.io.z_2
import kotlin.concurrent.withLock

class MediaSourceAdapter(val source: z_2) : MediaDataSource() {
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Reads throw IllegalStateException once source.b is set; the read itself runs after the
        // lock.
        source.d.withLock {
            check(!source.b) { "closed" }
        }
        return source.a(position, buffer, offset, size)
    }

    override fun close() {
        source.close()
    }

    override fun getSize(): Long {
        return source.size()
    }
}
