package kotlinx.coroutines

/** The shipped (R8) name of the holder of the default dispatcher. */
object M_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
