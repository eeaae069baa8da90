package app.events

import com.aldabex.mobile.fortersdk.ExpiredEventException
import com.aldabex.mobile.fortersdk.OversizedEventException
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one event now (SdkController.sendNow): its data is collected with the registry's context,
 * and an enabled event that is neither expired nor oversized is handed to the send-events job
 * (SdkController.submitEvent).
 */
class SendEventBlock(private val registry: PluginRegistry, private val event: AldabexEvent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        event.collectInBackground(registry.context)
        if (!event.isEnabled) return
        try {
            event.validate()
        } catch (e: ExpiredEventException) {
            return
        } catch (e: OversizedEventException) {
            return
        }
        SdkController.submitEvent(event)
    }
}
