package kotlin.collections

/** The shipped (R8) name of a merged part of the stdlib collection functions. */
object q_2 {
    /** list.firstOrNull(). */
    @JvmStatic
    fun <T> u0(list: List<T>): T? = list.firstOrNull()

    /** iterable.firstOrNull(). */
    @JvmStatic
    fun <T> E0(iterable: Iterable<T>): T? = iterable.firstOrNull()

    /** list.getOrNull(index). */
    @JvmStatic
    fun <T> v0(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** iterable.distinct(). */
    @JvmStatic
    fun <T> n0(iterable: Iterable<T>): List<T> = iterable.distinct()

    /** iterable.toList(). */
    @JvmStatic
    fun <T> X0(iterable: Iterable<T>): List<T> = iterable.toList()

    /** iterable.firstOrNull(): the first service a ServiceLoader finds. */
    @JvmStatic
    fun <T> t0(iterable: Iterable<T>): T? = iterable.firstOrNull()

    /** iterable.single(). */
    @JvmStatic
    fun <T> M0(iterable: Iterable<T>): T = iterable.single()
}
