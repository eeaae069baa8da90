package kotlin.text

/** The shipped (R8) name of a merged part of the stdlib string functions. */
object y_2 {
    /** a.equals(b, ignoreCase). */
    @JvmStatic
    fun o0(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /** s.replace(oldValue, newValue), case-sensitive. */
    @JvmStatic
    fun t0(s: String, oldValue: String, newValue: String): String = s.replace(oldValue, newValue, false)
}
