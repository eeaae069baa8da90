package org.spongycastle.util

/** The shipped (R8) name of the Strings helpers used by the curve tables and key printing. */
object h {
    /** The line separator. */
    @JvmField
    val a: String = Strings.lineSeparator()

    /** Lower-cases ASCII letters only. */
    @JvmStatic
    fun c(s: String): String = Strings.toLowerCase(s)

    /** Upper-cases ASCII letters only. */
    @JvmStatic
    fun e(s: String): String = Strings.toUpperCase(s)
}
