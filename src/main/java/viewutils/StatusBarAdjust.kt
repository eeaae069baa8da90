package viewutils

import android.view.View

/**
 * Makes room for the status bar above a view drawn under it (a screen's toolbar): the status bar's
 * height is added to the view's top padding and, when the view has a fixed height, to its height.
 */
fun View.adjustForStatusBar() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBar = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + statusBar, paddingRight, paddingBottom)
    val params = layoutParams ?: return
    if (params.height > 0) {
        params.height += statusBar
        layoutParams = params
    }
}
