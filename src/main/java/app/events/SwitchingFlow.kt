/*
 * Wraps an upstream flow and picks a collector wrapper by mode each time it is collected. The
 * payload is cast to the type that wrapper needs, so the payload given at construction must match
 * the mode. The secondary constructor fixes mode 7, which falls to the else branch. Every collect
 * call builds a fresh wrapper, so nothing carries over between collections.
 */
package app.events

import androidx.datastore.preferences.core.Preferences
import com.ixvelia.storage.ExpirationCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.K_2
import kotlinx.coroutines.flow.u0_2

/**
 * Flow that collects [upstream] through a collector picked by [mode] and configured by [payload].
 */
class SwitchingFlow(
    private val upstream: Flow<Any?>,
    private val payload: Any?,
    private val mode: Int
) : Flow<Any?> {

    /** Mode 7: passes every value through [action] before it reaches the collector. */
    constructor(
        action: suspend (Any?) -> Unit,
        upstream: Flow<Any?>
    ) : this(upstream, action, 7)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                upstream.collect(OperatorCollector(collector, payload as FlowOperator))
            }

            1 -> {
                val wrapperCollector = EventPayloadCollector(collector, payload as SdkInitializerPayload)
                upstream.collect(wrapperCollector)
            }

            2 -> {
                val wrapper = ConditionalCollector(collector, payload as SdkInitializerPayload)
                upstream.collect(wrapper)
            }

            3 -> {
                val group = SyncGroup(collector, payload as GestureHandler)
                upstream.collect(group)
            }

            4 -> {
                val zoneConverter = ExpiryFilter(collector, payload as FlowOperator)
                upstream.collect(zoneConverter)
            }

            5 -> {
                upstream.collect(ExpirationCollector(collector, payload as Preferences.Key<*>))
            }

            6 -> {
                // Flag shared with the collector across emissions
                val seen = Ref.BooleanRef()
                // A new BooleanRef is created on each collect call, so the shared flag starts
                // false for every collection.
                val rethrower = K_2(seen, collector, payload as suspend (Any?) -> Boolean)

                upstream.collect(rethrower)
            }

            else -> {
                // Any mode outside 0 to 6, including 7, treats payload as a suspend action.
                upstream.collect(u0_2(payload as suspend (Any?) -> Unit, collector))
            }
        }

    }
}
