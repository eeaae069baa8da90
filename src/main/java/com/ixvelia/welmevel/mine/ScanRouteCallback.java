/*
 * Handles the result of the scan route. A failure is logged and passed on to the base class. A
 * successful result is read as a URL string and routed to from the fragment's context.
 */
package com.ixvelia.welmevel.mine;

import android.util.Log;

import com.qualerel.urlroute.exception.RouterException;

import listener.ResultCallback;

public final class ScanRouteCallback extends ResultCallback {
    public final MineFragment fragment;

    public ScanRouteCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final boolean onFailed(RouterException routerException) {
        Log.e("=AAAAAA=", "error=" + routerException);
        // The return value comes from the base class, so logging does not change how the failure
        // is handled.
        return super.onFailed(routerException);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the result is not a String.
        String str = (String) obj;
        Log.d("=AAAAAA=", "url=" + str);
        // A null or empty result ends here without opening anything.
        if (str == null || str.length() == 0) {
            return;
        }
        // Open the scanned url.
        kotlin.reflect.full.a_2.U(str).routeFromContext(fragment.getContext());
    }
}
