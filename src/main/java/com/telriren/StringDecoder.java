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
}
