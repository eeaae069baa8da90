package encoding

import com.aldabex.mobile.auth.DerTag

/**
 * Wraps the bytes collected in out into one DER element: the tag and the definite length go in
 * front of the content. headerCapacity only sizes the header buffer.
 */
class DerWriter(val out: MutableList<Byte>, private val headerCapacity: Int) {

    fun wrap(tag: DerTag) {
        val header = ArrayList<Byte>(headerCapacity)
        header.add(tag.value)
        appendLength(out.size, header)
        out.addAll(0, header)
    }

    companion object {
        /**
         * Short form below 128 (one byte); otherwise 0x80 plus the count of length bytes, then the
         * length big-endian without leading zero bytes.
         */
        @JvmStatic
        fun appendLength(length: Int, out: MutableList<Byte>) {
            if (length < 0x80) {
                out.add(length.toByte())
                return
            }
            var count = 0
            var rest = length
            while (rest != 0) {
                count++
                rest = rest ushr 8
            }
            out.add((0x80 or count).toByte())
            for (shift in (count - 1) downTo 0) {
                out.add((length ushr (shift * 8)).toByte())
            }
        }
    }
}
