package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** The shipped (R8) name of the merged context-key objects: a = CoroutineExceptionHandler, b = Job. */
object x {
    @JvmField
    val a: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler

    @JvmField
    val b: CoroutineContext.Key<Job> = Job
}
