package com.telriren;

import android.content.Context;

/** The application context the SDK works with, taken from the app's own holder. */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return com.ixvelia.welmevel.base.AppContextHolder.INSTANCE.getContext();
    }
}
