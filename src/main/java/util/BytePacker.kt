package util

/** Writes ints and longs into a byte array, most significant byte first. */
object BytePacker {
    @JvmStatic
    fun intToBigEndian(value: Int, offset: Int, bytes: ByteArray) {
        for (i in 0 until 4) bytes[offset + i] = (value ushr (24 - 8 * i)).toByte()
    }

    @JvmStatic
    fun longToBigEndian(bytes: ByteArray, offset: Int, value: Long) {
        for (i in 0 until 8) bytes[offset + i] = (value ushr (56 - 8 * i)).toByte()
    }
}
