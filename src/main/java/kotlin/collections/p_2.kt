package kotlin.collections

/** The shipped (R8) name of a merged part of the stdlib array functions. */
object p_2 {
    /** array.asList(). */
    @JvmStatic
    fun <T> u(array: Array<out T>): List<T> = array.asList()
}
