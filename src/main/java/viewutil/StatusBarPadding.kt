package viewutil

import android.view.View

/**
 * Adds the system status bar's height to the view's top padding, so content drawn edge to edge
 * starts below the status bar.
 */
fun View.addStatusBarPadding() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
}
