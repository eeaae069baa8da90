package reader

import logcat.LogcatEntry
import java.io.IOException
import java.util.Collections
import kotlin.concurrent.thread

/**
 * Reads the device log ("logcat -v threadtime") on a background thread and hands each entry to
 * the log viewer.
 */
object LogcatReader {
    /**
     * Gets each entry while the viewer is active.
     */
    @Volatile
    var listener: ((LogcatEntry?) -> Unit)? = null

    /**
     * Entries read while the viewer is paused, handed over when it starts again.
     */
    val buffer: MutableList<LogcatEntry> = Collections.synchronizedList(ArrayList())

    @Volatile
    var active = false

    /**
     * Only entries of this process id are kept; null keeps all.
     */
    @Volatile
    var pid: String? = null

    private var readerThread: Thread? = null

    /**
     * Activates delivery, first handing over what was buffered, and starts reading unless a
     * reader is still running.
     */
    @Synchronized
    fun start() {
        active = true
        synchronized(buffer) {
            buffer.forEach { listener?.invoke(it) }
            buffer.clear()
        }
        if (readerThread?.isAlive != true) {
            readerThread = thread(isDaemon = true, name = "logcat-reader") {
                try {
                    read(listOf("logcat", "-v", "threadtime"), ::deliver)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun deliver(entry: LogcatEntry) {
        if (pid != null && entry.pid != pid) {
            return
        }
        if (active) {
            listener?.invoke(entry)
        } else {
            buffer.add(entry)
        }
    }

    /**
     * Runs the logcat command and passes every line that parses as an entry until the output
     * ends. Boundary markers and other lines are skipped.
     */
    @Throws(IOException::class)
    fun read(command: List<String>, onEntry: (LogcatEntry) -> Unit) {
        val process = ProcessBuilder(command).redirectErrorStream(true).start()
        try {
            process.inputStream.bufferedReader().useLines { lines ->
                lines.forEach { line -> parse(line)?.let(onEntry) }
            }
        } finally {
            process.destroy()
        }
    }

    fun parse(line: String): LogcatEntry? {
        val matcher = LogcatEntry.threadTimePattern.matcher(line)
        if (!matcher.matches()) {
            return null
        }
        return LogcatEntry(
            matcher.group(1), null, matcher.group(2), matcher.group(3),
            matcher.group(4), matcher.group(5).trim(), matcher.group(6),
        )
    }
}
