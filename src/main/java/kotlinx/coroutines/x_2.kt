package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** Another shipped (R8) holder of the CoroutineExceptionHandler key, read the same way as x.a. */
object x_2 {
    @JvmField
    val a: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
}
