package ui

import android.app.Activity
import resource.ResourceUtils

/** Screen helpers for the cashier's risk info. */
object Router {
    /** The status bar's height in pixels. */
    fun getStatusBarHeight(activity: Activity): Int = ResourceUtils.getStatusBarHeight(activity)
}
