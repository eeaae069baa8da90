/*
 * Android log wrappers that drop verbose, debug, info and warn messages unless the app is
 * debuggable, while errors always go through.
 */
package com.ixvelia.bridge;

import android.util.Log;

public class BridgeLog {
    /**
     * Read once at class load, so later changes to the flag are not seen.
     */
    private static final boolean debug = BridgeKit.appIsDebuggable();

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

}
