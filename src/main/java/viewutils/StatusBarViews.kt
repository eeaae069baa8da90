package viewutils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Moves a toolbar below the status bar: after layout, its top margin grows by the status bar
 * height (24dp when the platform has no height for it).
 */
fun View.adjustForStatusBar() {
    post {
        val system = Resources.getSystem()
        val identifier = system.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (identifier > 0) system.getDimensionPixelSize(identifier) else Math.ceil((24 * system.displayMetrics.density).toDouble()).toInt()
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin += statusBarHeight }
    }
}
