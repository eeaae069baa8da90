package text

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** The compressed form of a report ("enc" envelope, COMPRESS_EVENTS): the UTF-8 text gzipped, in Base64 on one line. */
object PayloadEncoder {
    @JvmStatic
    fun encode(payload: String): String {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(payload.toByteArray(Charsets.UTF_8)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }
}
