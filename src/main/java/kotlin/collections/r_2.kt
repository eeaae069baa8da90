package kotlin.collections

/** The shipped (R8) name of a merged part of the stdlib array functions. */
object r_2 {
    /** array.toMutableList(). */
    @JvmStatic
    fun <T> S(array: Array<out T>): MutableList<T> = array.toMutableList()

    /** array.toSet(). */
    @JvmStatic
    fun <T> Y(array: Array<out T>): Set<T> = array.toSet()
}
