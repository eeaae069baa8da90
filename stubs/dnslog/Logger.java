// Stand-in for Tencent HTTPDNS's log helper (shipped under the R8-renamed package dnslog): writes
// to the Android log under the SDK's tag.
package dnslog;

import android.util.Log;

public final class Logger {
    private static final String TAG = "HTTPDNS";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /** The format is filled with the arguments as String.format does. */
    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    private Logger() {
    }
}
