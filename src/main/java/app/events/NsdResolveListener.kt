package app.events

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Before Android 14 a found service is resolved once: the resolved info goes to the discovery's
 * channel like the later versions' updates; a failed resolution is dropped.
 */
class NsdResolveListener(val discovery: NsdDiscoveryListener) : NsdManager.ResolveListener {
    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        discovery.channel.trySend(serviceInfo)
    }

    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }
}
