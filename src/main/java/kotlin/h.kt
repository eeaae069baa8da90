package kotlin

/** The shipped (R8) name of the merged class of lazy() and exception helpers. */
object h {
    /** lazy(initializer). */
    @JvmStatic
    fun <T> b(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** lazy(mode, initializer). */
    @JvmStatic
    fun <T> c(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    /** throwable.stackTraceToString(). */
    @JvmStatic
    fun d(throwable: Throwable): String = throwable.stackTraceToString()
}
