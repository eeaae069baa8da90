package app.events

import com.aldabex.mobile.common.ftrjobmanager.Dependency
import com.aldabex.mobile.fortersdk.SdkState
import functional.types.NoArgFunction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The job dependency "sdk_state_dependency": a job that requires it waits until the SDK is ACTIVE.
 */
class SdkStateDependency(private val holder: SdkStateHolder) : Dependency {
    override val identifier: String = "sdk_state_dependency"

    override suspend fun isSatisfied(properties: Map<String, Any?>): Boolean =
        suspendCancellableCoroutine { continuation ->
            // Runs at once when the state is already ACTIVE.
            holder.observer.subscribe(SdkState.ACTIVE, NoArgFunction {
                if (continuation.isActive) continuation.resume(true)
            })
        }
}
