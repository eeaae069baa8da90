package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Hands the collector straight to the operator's own flowCollect
internal class UndispatchedCollector<T>(@JvmField val flow: ChannelFlowOperator<*, T>) {
    /**
     * Passes the caller's collector to flow.flowCollect unchanged.
     */
    suspend fun emitAll(collector: FlowCollector<T>) = flow.flowCollect(collector)
}
