package ui

import android.app.Activity
import android.view.View
import app.util.net.AppUtils
import resource.ResourceUtils

/** Screen helpers of the cashier's risk info and the city pickers' toolbar. */
object Router {
    /** The status bar's height in pixels. */
    fun getStatusBarHeight(activity: Activity): Int = ResourceUtils.getStatusBarHeight(activity)

    // The status bar takes the toolbar's colour, so the bar and the toolbar read as one.
    fun bindToolbar(activity: Activity, toolbar: View) {
        AppUtils.setStatusBarColorFromView(activity, toolbar)
    }
}
