package kotlin.text

/** The shipped (R8) name of a merged part of the stdlib string functions. */
object q_2 {
    /** s.startsWith(prefix, ignoreCase). */
    @JvmStatic
    fun x0(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)

    /** s.isBlank(). */
    @JvmStatic
    fun H0(s: CharSequence): Boolean = s.isBlank()

    /** s.indexOf(other, startIndex, ignoreCase); the last argument is the compiled default mask. */
    @JvmStatic
    fun F0(s: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, defaults: Int): Int =
        s.indexOf(other, startIndex, ignoreCase)
}
