package kotlin.collections

/** The shipped (R8) name of a merged part of the stdlib map functions. */
object E_2 {
    /** hashMapOf(pairs). */
    @JvmStatic
    fun <K, V> a0(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)

    /** linkedMapOf(pairs). */
    @JvmStatic
    fun <K, V> b0(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = linkedMapOf(*pairs)
}
