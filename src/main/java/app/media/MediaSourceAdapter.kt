package app.media

import android.media.MediaDataSource
import okio.FileHandle

class MediaSourceAdapter(val source: FileHandle) : MediaDataSource() {
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Reads throw IllegalStateException once the file handle is closed; -1 at the end.
        return source.read(position, buffer, offset, size)
    }

    override fun close() {
        source.close()
    }

    override fun getSize(): Long {
        return source.size()
    }
}
