/*
 * Gathers the Wi-Fi and network service discovery system services for one service type and port.
 * It prepares a reference-counted multicast lock when asked and permitted. It throws l4_2, naming
 * the first service it cannot get.
 */
package app.events;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;

import com.aldabex.mobile.fortersdk.l4_2;

import java.util.LinkedHashSet;

public final class MulticastDiscovery {

    public final String serviceType;
    public final int port;
    public WifiManager.MulticastLock multicastLock;
    public final NsdManager nsdManager;
    public final LinkedHashSet services;

    public MulticastDiscovery(Context context, String serviceType, boolean multicast, int port) throws l4_2 {
        WifiManager wifi = (WifiManager) DeviceInfoUtils.getSystemServiceOf(context, "wifi", WifiManager.class);
        if (wifi == null) {
            throw new l4_2("WifiManager");
        } else {
            NsdManager nsd = (NsdManager) DeviceInfoUtils.getSystemServiceOf(context, "servicediscovery", NsdManager.class);
            if (nsd == null) {
                throw new l4_2("NsdManager");
            } else {
                this.serviceType = serviceType;
                this.port = port;
                this.nsdManager = nsd;
                this.services = new LinkedHashSet<>();
                // Only a result of 0 from checkPermission creates the lock. Otherwise, or when
                // multicast is false, multicastLock stays null.
                if (multicast && DeviceInfoUtils.checkPermission(context, "android.permission.CHANGE_WIFI_MULTICAST_STATE") == 0) {
                    WifiManager.MulticastLock multicastLockWifi = wifi.createMulticastLock("multicastLock");
                    this.multicastLock = multicastLockWifi;
                    if (multicastLockWifi != null) {
                        // With reference counting on, each acquire needs its own release before
                        // the lock is freed.
                        multicastLockWifi.setReferenceCounted(true);
                    }
                }
            }
        }
    }
}
