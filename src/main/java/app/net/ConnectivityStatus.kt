/*
 * Pairs a network availability value with the network it concerns, or null.
 */
package app.net

import android.net.Network
import com.aldabex.mobile.common.NetworkAvailability

data class ConnectivityStatus(
    val availability: NetworkAvailability,
    val network: Network?
)
