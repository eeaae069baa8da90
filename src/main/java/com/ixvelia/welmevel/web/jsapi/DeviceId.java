package com.ixvelia.welmevel.web.jsapi;

import app.dispatch.MainlandPrivacyChecker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.ixvelia.welmevel.web.kit.AppWebKit;

import java.util.UUID;

public class DeviceId {
    private static String fallbackId;

    @SuppressLint("HardwareIds")
    private static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns "" when a MainlandPrivacyChecker is loaded and allows mainland access; otherwise an
     * ANDROID_ID-based value.
     */
    public static String getDeviceId() {

        // Check mainland privacy service
        MainlandPrivacyChecker mainlandPrivacyChecker = AppWebServiceHelper.INSTANCE.load(MainlandPrivacyChecker.class);
        if (mainlandPrivacyChecker != null && mainlandPrivacyChecker.isMainlandAccessAllowed()) {
            return "";
        } else {
            String deviceId = getAndroidID(AppWebKit.get());

            // Fall back to a random UUID for a missing or known-invalid ANDROID_ID
            if (deviceId == null
                    || deviceId.isEmpty()
                    || deviceId.equals("9774d56d682e549c")) {
                // The UUID is made once per process and reused, so this fallback is stable between calls.
                synchronized (DeviceId.class) {
                    if (fallbackId == null) {
                        fallbackId = UUID.randomUUID().toString();
                    }
                    deviceId = fallbackId;
                }
            }
            return deviceId;
        }
    }
}
