/*
 * Translates connectivity broadcasts into the shared network status. Each matching broadcast reads
 * the active network and stores NONE, WIFI, MOBILE or OTHER in NetWorkStatusHolder.
 * NetworkStatusCallback writes the same holder from network callbacks.
 */
package com.ixvelia.network.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Ignores any other action. A null intent also fails this check and returns here.
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return

        // A null context makes this cast throw, because null cannot be cast to the non-null
        // ConnectivityManager type.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo

        if (info == null) {
            NetWorkStatusHolder.setStatus(NetWorkStatus.NONE)
            return
        }

        // A network that exists but is not connected, for example while connecting, counts as NONE
        // just like no network at all.
        if (!info.isConnected) {
            NetWorkStatusHolder.setStatus(NetWorkStatus.NONE)
            return
        }

        // Only Wi-Fi and mobile are told apart; every other connection type is stored as OTHER.
        @Suppress("DEPRECATION")
        when (info.type) {
            ConnectivityManager.TYPE_WIFI -> {
                NetWorkStatusHolder.setStatus(NetWorkStatus.WIFI)
            }

            ConnectivityManager.TYPE_MOBILE -> {
                NetWorkStatusHolder.setStatus(NetWorkStatus.MOBILE)
            }

            else -> {
                NetWorkStatusHolder.setStatus(NetWorkStatus.OTHER)
            }
        }
    }
}
