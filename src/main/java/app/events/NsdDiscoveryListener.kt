/*
 * Handles network service discovery callbacks for an owner and forwards resolved service info into
 * a channel. For each found service, API 34 and later register a service info callback wrapped in
 * a callbackFlow, following updates until the service is lost or registration fails. Older
 * releases make a one-shot resolveService call through NsdResolveListener. The remaining discovery
 * callbacks do nothing.
 */
package app.events

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import com.aldabex.mobile.fortersdk.ExceptionHandler
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.Executor

class NsdDiscoveryListener(
    val owner: MulticastDiscovery,
    val channel: SendChannel<NsdServiceInfo>,
) : NsdManager.DiscoveryListener {
    override fun onDiscoveryStarted(serviceType: String) {
        // Discovery successfully started.
    }

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        val serviceType = owner.serviceType
        serviceInfo.serviceName
        // If the SDK level cannot be read, the service is skipped without resolving.
        val sdkInt = try {
            Build.VERSION.SDK_INT
        } catch (t: Throwable) {
            return
        }
        val nsdManager = owner.nsdManager
        try {
            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Follows service updates through a service info callback.
                val serviceUpdates = callbackFlow {
                    val callback = object : NsdManager.ServiceInfoCallback {
                        override fun onServiceUpdated(updated: NsdServiceInfo) {
                            // trySend is used because this callback cannot suspend; with
                            // callbackFlow's default buffer an update is dropped when the buffer
                            // is full.
                            trySend(updated)
                        }

                        // Closing ends the flow, so collection for this service stops.
                        override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) {
                            close()
                        }

                        override fun onServiceLost() {
                            // Loss closes the flow, which unregisters the callback and ends collection.
                            close()
                        }

                        override fun onServiceInfoCallbackUnregistered() {
                            // ignored
                        }
                    }
                    // The executor runs callbacks directly on the thread that delivers them.
                    nsdManager.registerServiceInfoCallback(serviceInfo, Executor { it.run() }, callback)
                    // The producer stays suspended here until the flow closes or its collector is
                    // cancelled, and only then unregisters the callback.
                    awaitClose { nsdManager.unregisterServiceInfoCallback(callback) }
                }
                // Each found service gets its own collector in a newly created scope, and send
                // suspends while the channel is full.
                serviceUpdates.onEach { resolved -> channel.send(resolved) }
                    .launchIn(CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler))
            } else {
                // NsdResolveListener receives this listener.
                @Suppress("DEPRECATION")
                nsdManager.resolveService(
                    serviceInfo,
                    NsdResolveListener(this),
                )
            }
        } catch (t: Throwable) {
            // Resolution failures are ignored.
        }
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        // Service is lost and unavailable.
    }

    override fun onDiscoveryStopped(serviceType: String) {
        // Discovery successfully stopped.
    }

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        // Discovery failed to start.
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        // Discovery failed to stop.
    }
}
