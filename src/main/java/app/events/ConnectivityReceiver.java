/*
 * Receives connectivity-change broadcasts and, once the shared controller is ready, refreshes its
 * state and queues a network snapshot event. It then works out whether the device has a usable
 * connection and records that on the controller's TrackerConfig listener. A change from
 * disconnected to connected triggers syncState before the flag is overwritten.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.config.TrackerConfig;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public boolean registered;
    public static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

    @Override
    public final void onReceive(final Context c, Intent i) {
        final SdkController m = SdkController.INSTANCE;
        // Broadcasts that arrive before the controller is ready are dropped entirely.
        if (!m.isReady()) {
            return;
        }
        // The refresh is skipped under background restriction, but the network event below is
        // still queued.
        if (!m.isBackgroundRestricted()) {
            m.refreshState();
        }
        NetworkSource networkSource = DeviceInfoUtils.createNetworkSource();
        m.queueEvent(networkSource);
        boolean bConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) DeviceInfoUtils.getSystemServiceOf(c, "connectivity", ConnectivityManager.class);
            if (connectivityManager != null) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities;
                // Uses the active network's capabilities, and falls back to the legacy NetworkInfo
                // check when there is no active network or no capabilities.
                if (activeNetwork != null
                        && (capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
                    // Capability 12 is NET_CAPABILITY_INTERNET and transports 0, 1 and 3 are
                    // cellular, Wi-Fi and ethernet, so a Bluetooth-only network, for example,
                    // counts as not connected.
                    boolean hasMinimumCapabilities = capabilities.hasCapability(12);
                    boolean hasCompatibleTransport = capabilities.hasTransport(0) || capabilities.hasTransport(1) ||
                            capabilities.hasTransport(3);
                    bConnected = hasMinimumCapabilities && hasCompatibleTransport;
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Legacy types 0, 1 and 9 are mobile, Wi-Fi and ethernet, matching the
                    // transports above.
                    bConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() &&
                            (activeNetworkInfo.getType() == 0 || activeNetworkInfo.getType() == 1 ||
                                    activeNetworkInfo.getType() == 9);
                }
            }
        } catch (Exception e2) {
            // Any failure in the lookup is treated as offline.
            bConnected = false;
        }
        // Readiness is checked again after the lookup. Only a false-to-true edge calls syncState,
        // after which connected takes the fresh value, so repeated connected broadcasts sync just
        // once.
        if (m.isReady()) {
            TrackerConfig controller = m.listener;
            if (controller != null) {
                if (!controller.connected && bConnected) {
                    m.syncState();
                }
                m.listener.connected = bConnected;
            }
        }
    }
}
