package app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Builds the fraud SDK's coroutine scopes: a dispatcher and an exception handler over their own
 * supervisor job, so one failed job leaves the others running.
 */
object CoroutineScopes {
    fun create(dispatcher: CoroutineContext, handler: CoroutineContext): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher + handler)
}
