/*
 * Shares one RandomAccessFile between positional reads and the sources and sinks opened on it. The
 * lock guards the closed flag and the open-stream count, while the handle's own monitor serializes
 * the file operations. A call to close() while streams are still open only marks the handle
 * closed. The file itself is closed only when no streams are open at that moment.
 */
package app.io

import java.io.Closeable
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Holds a handle to an underlying file that can be read or written at arbitrary file positions.
 */
class FileHandle(
    private val readWrite: Boolean,
    private val file: RandomAccessFile,
) : Closeable {
    private var closed = false
    /**
     * Counts the streams opened by openSource and openSink; a nonzero count keeps close() from
     * closing the file.
     */
    private var openStreamCount = 0
    private val lock = ReentrantLock()

    @Synchronized
    fun readAt(
        position: Long,
        array: ByteArray,
        offset: Int,
        byteCount: Int,
    ): Int {
        // The seek and the reads run under the monitor, so a concurrent call cannot move the file
        // pointer in the middle of a read.
        file.seek(position)
        var totalBytesRead = 0
        // Loops because a single read may return fewer bytes than asked. For example, asking for
        // 100 bytes when only 40 remain returns 40. The result is -1 only when nothing was read at
        // all.
        while (totalBytesRead < byteCount) {
            val bytesRead = file.read(array, offset + totalBytesRead, byteCount - totalBytesRead)
            if (bytesRead == -1) {
                // We hit the end of the file.
                if (totalBytesRead == 0) return -1
                break
            }
            totalBytesRead += bytesRead
        }
        return totalBytesRead
    }

    override fun close() {
        lock.withLock {
            // A repeated close does nothing.
            if (closed) return
            closed = true
            if (openStreamCount != 0) return
        }

        synchronized(this) {
            return file.close()
        }
    }

    fun openSource(position: Long): FileSource {
        lock.withLock {
            // New streams are refused once the handle is closed, even if the file is still open
            // for existing streams.
            check(!closed) { "closed" }
            openStreamCount++
        }
        return FileSource(this, position)
    }

    /**
     * Throws on a read-only handle before checking whether it is closed.
     */
    fun flush() {
        check(readWrite) { "file handle is read-only" }
        lock.withLock { check(!closed) { "closed" } }

        synchronized(this) {
            file.fd.sync()
        }
    }

    @Throws(IOException::class)
    fun size(): Long {
        lock.withLock { check(!closed) { "closed" } }
        synchronized(this) {
            return file.length()
        }
    }

    companion object {
        /** Opens a sink that writes to [handle] from the start of the file. */
        @JvmStatic
        fun openSink(handle: FileHandle): FileSink {
            check(handle.readWrite) { "file handle is read-only" }
            handle.lock.withLock {
                check(!handle.closed) { "closed" }
                handle.openStreamCount++
            }
            return FileSink(handle, 0L)
        }
    }
}
