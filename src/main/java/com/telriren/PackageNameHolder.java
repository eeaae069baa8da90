package com.telriren;

/** The package whose info the SDK reads: the app's own. */
public final class PackageNameHolder {
    private PackageNameHolder() {
    }

    public static String packageName = AppContextHolder.getContext().getPackageName();
}
