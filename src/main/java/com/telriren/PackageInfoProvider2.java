/*
 * Implements ListSource by looking up the PackageInfo of the context's own package with no flags,
 * returning null if the lookup throws.
 */
package com.telriren;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoProvider2 implements ListSource {
    public final Context context;

    public PackageInfoProvider2(Context sys) {
        this.context = sys;
    }

    @Override
    public final Object getPackageInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            //noinspection deprecation
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception exp) {
            return null;
        }
    }
}
