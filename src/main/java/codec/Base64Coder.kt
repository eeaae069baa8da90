package codec

import android.util.Base64

/**
 * Base64 without line breaks, as the server expects it in headers and bodies.
 */
object Base64Coder {
    @JvmStatic
    fun encode(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)

    @JvmStatic
    fun decode(data: ByteArray): ByteArray = Base64.decode(data, Base64.NO_WRAP)
}
