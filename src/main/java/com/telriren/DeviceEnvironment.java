package com.telriren;

import android.os.Build;

/**
 * The device facts a ParamsBase request sends: the app and device ids with the build's
 * manufacturer, serial and fingerprint. flagged marks an environment the SDK distrusts.
 */
public final class DeviceEnvironment {
    public final String appId;
    public final String deviceId;
    public final String manufacturer = Build.MANUFACTURER;
    public final String serial = Build.SERIAL;
    public final String extra = Build.FINGERPRINT;
    public boolean flagged;

    public DeviceEnvironment(String appId, String deviceId) {
        this.appId = appId;
        this.deviceId = deviceId;
    }

    /** Whether the platform is one the SDK collects on (Android 5.0 and later). */
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
