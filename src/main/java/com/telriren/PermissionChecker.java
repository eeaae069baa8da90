package com.telriren;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds the phone-state permission the token fetch needs. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean check(Context context, SdkConfig config) {
        return context != null && context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }
}
