/*
 * Receives broadcasts for one of two jobs chosen at construction: action 0 routes to the web
 * preload page with the given context, and any other value maps connectivity changes to a
 * NetWorkStatus stored in NetWorkStatusHolder.
 */
package com.ixvelia.welmevel.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.ixvelia.network.utils.NetWorkStatus
import com.ixvelia.network.utils.NetWorkStatusHolder
import router.Router

class NetworkChangeReceiver(private val action: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (action) {
            0 -> {
                Router.route("web", "preload").start(context)
            }
            else -> {
                // Intents with any other action are ignored, so the stored status changes only on
                // connectivity broadcasts.
                if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // With no active network the stored status becomes NONE.
                    connectivityManager.activeNetworkInfo?.let { activeNetworkInfo ->
                        if (!activeNetworkInfo.isConnected) {
                            NetWorkStatusHolder.setStatus(NetWorkStatus.NONE)
                        } else {
                            // A connected network that is neither mobile nor Wi-Fi, such as
                            // Ethernet, is stored as OTHER.
                            when (activeNetworkInfo.type) {
                                ConnectivityManager.TYPE_MOBILE -> NetWorkStatusHolder.setStatus(NetWorkStatus.MOBILE)
                                ConnectivityManager.TYPE_WIFI -> NetWorkStatusHolder.setStatus(NetWorkStatus.WIFI)
                                else -> NetWorkStatusHolder.setStatus(NetWorkStatus.OTHER)
                            }
                        }
                    } ?: NetWorkStatusHolder.setStatus(NetWorkStatus.NONE)
                }
            }
        }
    }
}
