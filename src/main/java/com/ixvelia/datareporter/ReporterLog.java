/*
 * Writes debug and error messages under one tag only when the app is debuggable, a flag read once
 * at class load.
 */
package com.ixvelia.datareporter;

import android.util.Log;

public class ReporterLog {
    private static final String TAG = "DataReporter" ;
    private static final boolean debug = DataReporterKit.appIsDebuggable();

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

}
