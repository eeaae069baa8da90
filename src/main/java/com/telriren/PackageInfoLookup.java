package com.telriren;

import android.content.Context;

/** The PackageInfo of one package (null when it is not installed). */
public final class PackageInfoLookup implements ListSource {
    public final Context context;
    public final String packageName;

    public PackageInfoLookup(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object get() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
