package app.events

import android.net.Network
import core.NetworkState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets a Network collector receive NetworkState values, one emission per state in upstream order.
 */
class NetworkFlowCollector(private val collector: FlowCollector<Network?>) :
    FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        // Forward only the network of each state
        collector.emit(value.network)
    }
}
