package com.telriren;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's package name, version name and version code, joined by commas.
 */
public final class AppInfoCollector {
    private AppInfoCollector() {
    }

    public static Object collect(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + "," + info.versionName + "," + info.versionCode;
        } catch (Exception e) {
            return null;
        }
    }
}
