/*
 * Keeps one multicast discovery object per configured service type, creating the missing ones in
 * onStop. It then starts a flow over the network monitor's availability state, whose elements go
 * to a ServiceUpdateBlock bound to this registry. onStart does nothing.
 */
package app.events

import android.content.Context
import app.net.NetworkMonitor
import app.net.SdkUtils
import com.aldabex.mobile.fortersdk.ExceptionHandler
import com.aldabex.mobile.fortersdk.ServiceUpdateBlock
import com.ixvelia.storage.ModeFlow

class EventServiceRegistry(
    val context: Context,
    val serviceConfig: NsdConfiguration,
    val locationHelper: NetworkMonitor,
) : SignalListener {
    val services = LinkedHashMap<String, MulticastDiscovery>()

    override fun onStart() {

    }

    override fun onStop() {
        // Types already present are skipped, so repeated onStop calls add only new ones; a type
        // whose construction threw stays absent and is tried again on the next call.
        val toAdd = serviceConfig.servicesToMonitor.filterNot { services.containsKey(it) }
        toAdd.forEach {
            try {
                services[it] = MulticastDiscovery(
                    context = context,
                    serviceType = it,
                    onLockMulticast = serviceConfig.shouldLockMulticast,
                    maxServices = serviceConfig.maxServicesToCollect,
                )
            } catch (e: Throwable) {
                SdkUtils.logError(true, e)
            }
        }
        val availability = locationHelper.availabilityState
        val changes = kotlinx.coroutines.flow.i.k(ModeFlow(AvailabilityFlow(availability, 1), 1))
        kotlinx.coroutines.flow.i.r(
            OnEachFlow(ServiceUpdateBlock(this, null), changes),
            CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler)
        )
    }
}
