/*
 * Reads the platform status bar height from the system resources and converts it to dp with
 * DdPxUtil.pxToDp. It falls back to 24 when the dimension is not found or anything is thrown.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.annotation.SuppressLint;
import android.content.res.Resources;

public final class StatusBarHeightUtil {
    public static final StatusBarHeightUtil INSTANCE = new StatusBarHeightUtil();

    private StatusBarHeightUtil() {
    }

    @SuppressLint({"InternalInsetResource", "DiscouragedApi", "ObsoleteSdkInt"})
    public final int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        try {
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

            // getIdentifier returns 0 when the resource does not exist.
            if (resourceId > 0) {
                int statusBarSizePx = resources.getDimensionPixelSize(resourceId);
                return DdPxUtil.pxToDp(statusBarSizePx);
            }
            return 24;

        } catch (Throwable e) {
            // Catching Throwable makes every failure give the same 24 fallback.
            return 24;
        }
    }
}
