package kotlinx.coroutines

/** The shipped (R8) name of the holder of GlobalScope. */
object a0_2 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val a: CoroutineScope = GlobalScope
}
