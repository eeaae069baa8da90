package com.ixvelia.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /** Whether the app with this package name is installed on the phone. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
