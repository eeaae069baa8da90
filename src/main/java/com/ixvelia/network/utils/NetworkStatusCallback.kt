/*
 * Keeps the shared network status current from ConnectivityManager callbacks. Capability changes
 * on a validated network set WIFI, MOBILE or OTHER. Losing a network, or never getting one, sets
 * NONE. It only receives events while registered with ConnectivityManager.
 */
package com.ixvelia.network.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {

    /**
     * Availability alone sets no status; the status waits for a capabilities update that reports
     * validation.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Unvalidated networks return here and leave whatever status was stored before.
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return

        // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular transports is
        // stored as WIFI.
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                NetWorkStatusHolder.setStatus(NetWorkStatus.WIFI)
            }

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                NetWorkStatusHolder.setStatus(NetWorkStatus.MOBILE)
            }

            else -> {
                NetWorkStatusHolder.setStatus(NetWorkStatus.OTHER)
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Sets NONE for any lost network, without checking whether another network is still up.
        NetWorkStatusHolder.setStatus(NetWorkStatus.NONE)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        NetWorkStatusHolder.setStatus(NetWorkStatus.NONE)
    }
}
