package app.net

import android.net.ConnectivityManager
import android.net.Network
import com.aldabex.mobile.common.NetworkAvailability
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A singleton that monitors the device's network connectivity status.
 *
 * It utilizes [ConnectivityManager.NetworkCallback] to observe network availability changes and
 * exposes these changes as a [Flow] of [ConnectivityStatus].
 */
object NetworkMonitor : ConnectivityManager.NetworkCallback() {

  /**
   * The system's [ConnectivityManager] instance.
   */
  var connectivityManager: ConnectivityManager? = null

  /**
   * A [MutableStateFlow] that holds the current [ConnectivityStatus]. Consumers can collect from
   * this flow to react to network changes.
   */
  val availabilityState =
      MutableStateFlow(ConnectivityStatus(NetworkAvailability.UNKNOWN, null))

  /**
   * Suspends until the network becomes [NetworkAvailability.AVAILABLE] or the specified [timeout]
   * period elapses.
   *
   * @param timeout The maximum time in milliseconds to wait for the network to become available.
   * @return `true` if the network becomes available within the timeout, `false` otherwise.
   */
  suspend fun awaitAvailability(timeout: Long): Boolean {
    // Wall-clock deadline. Polling once per second means a true or false result can come up to
    // about a second late.
    val deadline = System.currentTimeMillis() + timeout

    while (availabilityState.value.availability != NetworkAvailability.AVAILABLE) {
      // Strictly greater, so even a zero timeout waits one delay before returning false.
      if (System.currentTimeMillis() > deadline) return false
      delay(1_000)
    }
    return true
  }

  /**
   * Suspends until the network becomes [NetworkAvailability.AVAILABLE]. This function will not
   * return until the network is available.
   *
   * @return Always returns `true` once the network is available.
   */
  suspend fun awaitNetwork(): Boolean {
    // Never times out. Cancelling the caller, which interrupts delay, is the only other way out.
    while (availabilityState.value.availability != NetworkAvailability.AVAILABLE) {
      delay(1_000)
    }
    return true
  }

  /**
   * Called when a new network is available.
   * Updates [availabilityState] to [NetworkAvailability.AVAILABLE].
   * @param network The newly available [Network].
   */
  override fun onAvailable(network: Network) {
    // Only AVAILABLE lets the await functions return true.
    availabilityState.value =
        ConnectivityStatus(
            availability = NetworkAvailability.AVAILABLE,
            network = network
        )
  }

  /**
   * Called when an existing network is lost.
   * Updates [availabilityState] to [NetworkAvailability.LOST].
   * @param network The lost [Network].
   */
  override fun onLost(network: Network) {
    // Ignored when another network has already become the current one. Otherwise availability
    // reads LOST until the next onAvailable.
    val current = availabilityState.value
    if (current.availability == NetworkAvailability.AVAILABLE && current.network != network) return
    availabilityState.value =
        ConnectivityStatus(
            availability = NetworkAvailability.LOST,
            network = network
        )
  }

  /**
   * Called when the device has no network access.
   * Updates [availabilityState] to [NetworkAvailability.UNAVAILABLE].
   */
  override fun onUnavailable() {
    availabilityState.value =
        ConnectivityStatus(
            availability = NetworkAvailability.UNAVAILABLE,
          network = null
        )
  }
}
