package ui

import android.app.Activity
import android.view.View
import app.util.net.AppUtils

/**
 * Toolbar helper of the city pickers.
 */
object Router {
    // The status bar takes the toolbar's colour, so the bar and the toolbar read as one.
    fun bindToolbar(activity: Activity, toolbar: View) {
        AppUtils.setStatusBarColorFromView(activity, toolbar)
    }
}
