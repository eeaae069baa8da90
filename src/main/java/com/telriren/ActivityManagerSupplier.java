/*
 * Supplies a value computed from the held ActivityManager: each get() call passes that manager to
 * StringDecoder.resolve and returns the result.
 */
package com.telriren;

import android.app.ActivityManager;
import android.content.Context;

public final class ActivityManagerSupplier implements ValueSupplier2 {
    public final ActivityManager activityManager;

    public ActivityManagerSupplier(Context context, ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public Object get() {
        return StringDecoder.resolve(activityManager);
    }
}
