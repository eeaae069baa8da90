package kotlin.jvm.internal

/** The shipped (R8) name of an outlined string join: m(suffix, prefix) is prefix + suffix. */
object m_2 {
    @JvmStatic
    fun m(suffix: String, prefix: String?): String = "$prefix$suffix"
}
