package kotlin.collections

/** The shipped (R8) name of a merged part of the stdlib array functions. */
object k {
    /** array.toSet(). */
    @JvmStatic
    fun <T> E0(array: Array<out T>): Set<T> = array.toSet()

    /** array.toList(). */
    @JvmStatic
    fun <T> R(array: Array<out T>): List<T> = array.toList()
}
