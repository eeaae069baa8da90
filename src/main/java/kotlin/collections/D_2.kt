package kotlin.collections

/** The shipped (R8) name of a merged part of the stdlib map functions. */
object D_2 {
    /** mapOf(pairs). */
    @JvmStatic
    fun <K, V> x(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)

    /** map.toMutableMap(). */
    @JvmStatic
    fun <K, V> D(map: Map<out K, V>): MutableMap<K, V> = map.toMutableMap()
}
