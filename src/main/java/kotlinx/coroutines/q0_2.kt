package kotlinx.coroutines

/** The shipped (R8) name of a dispatcher holder; the push-token upload runs its block on it. */
object q0_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
