package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The shipped (R8) name of the merged class of kotlinx.coroutines top-level functions (scope,
 * job and builder functions). Java callers pass the "default" arguments as null, as the
 * compiled `$default` bridges took them.
 */
object D_2 {
    /** CoroutineScope(context). */
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** SupervisorJob(). */
    @JvmStatic
    fun b(): CompletableJob = SupervisorJob()

    /** CoroutineScope(context). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Job(). */
    @JvmStatic
    fun c(): CompletableJob = Job()

    /** scope.cancel(cause). */
    @JvmStatic
    fun g(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** withContext(context, block). */
    @JvmStatic
    suspend fun <T> H(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
        withContext(context, block)

    /** withTimeoutOrNull(timeMillis, block). */
    @JvmStatic
    suspend fun <T> J(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? =
        withTimeoutOrNull(timeMillis, block)

    /** Hands an uncaught failure to the context's handler, or the thread's. */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun r(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)

    /** scope.async(context, start, block); null context/start mean the defaults. */
    @JvmStatic
    fun <T> s(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> T,
        defaults: Int,
    ): Deferred<T> = scope.async(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** scope.launch(context, start, block); null context/start mean the defaults. */
    @JvmStatic
    fun v(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** A single-thread dispatcher whose thread carries the given name. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun x(name: String): CoroutineDispatcher = newSingleThreadContext(name)
}
