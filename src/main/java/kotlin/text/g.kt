package kotlin.text

/**
 * The shipped (R8) name of the hex-format tables: a[b] holds the two lower-case hex digits of the
 * byte b, the first in bits 8..15 and the second in bits 0..7.
 */
object g {
    @JvmField
    val a: IntArray = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }
}
