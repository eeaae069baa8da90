package com.ixvelia.welmevel.web.jsapi;

import app.dispatch.MainlandPrivacyChecker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.ixvelia.welmevel.web.kit.AppWebKit;

import java.util.UUID;

public class DeviceId {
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
                // A new UUID is made on every call, so this fallback is not stable between calls.
                deviceId = UUID.randomUUID().toString();
            }
            return deviceId;
        }
    }
}
