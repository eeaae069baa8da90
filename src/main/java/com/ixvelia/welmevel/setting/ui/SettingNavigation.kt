package com.ixvelia.welmevel.setting.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Places the settings screens lead to outside themselves.
 */
sealed class SettingNavigation {
    /** The download page of a newer app version; its address is the extra "updatePackageUrl". */
    object UpdateDetail : SettingNavigation()
}

/**
 * Opens destination with the given extras. The update page is opened with ACTION_VIEW, so the
 * browser or store app shows it.
 */
fun Activity.navigation(destination: SettingNavigation, extras: Bundle) {
    when (destination) {
        SettingNavigation.UpdateDetail ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("updatePackageUrl"))))
    }
}
