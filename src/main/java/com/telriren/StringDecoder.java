package com.telriren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.WindowManager;

/**
 * The risk SDK's string table and some of the small collectors its suppliers call. The SDK's
 * strings stay hidden in this build: decode answers the encoded text as given (no decoder is
 * written), and the SDK's tables of encoded strings are empty, so lookups keyed by them find
 * nothing.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /** The SDK's encoded string tables (hidden: empty here). */
    public static final String[] strings = new String[0];
    public static final String[] STRING_TABLE = new String[0];
    public static final String[] values = new String[0];
    /** The paths whose presence the file checks look for (hidden: none here). */
    public static final String[] filePaths = new String[0];

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }

    /** The display's rotation (Surface.ROTATION_*). */
    public static Object rotation(WindowManager windowManager) {
        return windowManager.getDefaultDisplay().getRotation();
    }

    /** The platform's API level. */
    public static Object getSdkInfo() {
        return Build.VERSION.SDK_INT;
    }

    /** The type name of the active network ("WIFI", "MOBILE" ...), null when there is none. */
    public static Object getNetworkInfo(Context context, ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    /** 1 when the loader can load the class, else 0 (a null loader finds nothing). */
    public static int probeClass(ClassLoader loader, String className) {
        if (loader == null) {
            return 0;
        }
        try {
            loader.loadClass(className);
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The app's memory class (MB) as the activity manager gives it. */
    public static Object resolve(android.app.ActivityManager activityManager) {
        return activityManager.getMemoryClass();
    }

    /** The build's signing tags (e.g. "release-keys"). */
    public static Object getAuthInfo() {
        return Build.TAGS;
    }

    /** The device's default locale, as a language tag. */
    public static Object obtain() {
        return java.util.Locale.getDefault().toLanguageTag();
    }

    /** The values joined by commas. */
    public static Object combine(Object[] values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /** The screen's size in pixels, "width x height". */
    public static Object collectContextInfo(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The app's package name. */
    public static Object resolve(Context context) {
        return context.getPackageName();
    }

    /** The screen's density (dpi). */
    public static Object getContextInfo(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The API level the app targets. */
    public static Object fromContext(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** When the app was first installed (ms), 0 when unknown. */
    public static Object create(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Time zone, language and settings flags joined by commas. */
    public static Object describe(String timeZone, String language, Integer flags) {
        return timeZone + "," + language + "," + flags;
    }

    /** The config's own risk flag: 1 in a debug config, else 0. */
    public static long probe(SdkConfig config) {
        return config != null && config.isDebug() ? 1L : 0L;
    }
}
