package app.events

import java.util.zip.GZIPInputStream

/** The remote configuration comes gzipped; its text, or null when the body is missing or not gzip. */
object ConfigDecompressor {
    @JvmStatic
    fun decompress(body: ByteArray?): String? = body?.let {
        runCatching { GZIPInputStream(it.inputStream()).use { stream -> stream.readBytes().toString(Charsets.UTF_8) } }.getOrNull()
    }
}
