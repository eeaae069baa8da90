package v5

/**
 * Lower-case hex text of 64-bit values, as trace ids and span ids are written.
 */
object HexEncoder {
    private const val DIGITS = "0123456789abcdef"

    /** Writes the 16 hex digits of value into chars from offset, most significant first. */
    @JvmStatic
    fun writeHex(value: Long, chars: CharArray, offset: Int) {
        for (i in 0 until 16) {
            chars[offset + i] = DIGITS[((value ushr (60 - 4 * i)) and 0xF).toInt()]
        }
    }

    /** The 32 hex digits of a 128-bit id given as its high and low halves. */
    @JvmStatic
    fun toHexString128(high: Long, low: Long): String {
        if (high == 0L && low == 0L) return "00000000000000000000000000000000"
        val buffer = CharBufferCache.buffer
        var chars = buffer.get()
        if (chars == null || chars.size < 32) {
            chars = CharArray(32)
            buffer.set(chars)
        }
        writeHex(high, chars, 0)
        writeHex(low, chars, 16)
        return String(chars, 0, 32)
    }
}

/** A per-thread character buffer reused by the hex writers. */
object CharBufferCache {
    @JvmField
    val buffer: ThreadLocal<CharArray?> = ThreadLocal()
}
