package kotlin.text

/** The shipped (R8) name of a merged part of the stdlib string functions. */
object o_2 {
    /** s.contains(other, ignoreCase). */
    @JvmStatic
    fun G(s: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)
}
