package com.telriren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The active network's type (ConnectivityManager.TYPE_*), -1 when there is none. */
public final class NetworkTypeUtil {
    private NetworkTypeUtil() {
    }

    public static int getType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? -1 : info.getType();
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getNetworkType(Context context) {
        return getType(context);
    }
}
