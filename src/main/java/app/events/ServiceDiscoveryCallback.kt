/*
 * Forwards each service update from NsdManager into a channel and ignores loss, registration
 * failure and unregistration, so the channel is never closed here.
 */
package app.events

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.SendChannel

class ServiceDiscoveryCallback(val serviceChannel: SendChannel<NsdServiceInfo>) : NsdManager.ServiceInfoCallback {
    override fun onServiceUpdated(serviceInfo: NsdServiceInfo) {
        // trySend does not suspend; when the channel is full or closed the update is dropped.
        serviceChannel.trySend(serviceInfo)
    }

    override fun onServiceLost() { }

    override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) { }

    override fun onServiceInfoCallbackUnregistered() { }
}
