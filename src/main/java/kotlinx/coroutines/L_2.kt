package kotlinx.coroutines

/** The shipped (R8) name of the holder of the IO dispatcher. */
object L_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
