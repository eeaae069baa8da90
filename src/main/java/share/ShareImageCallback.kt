package share

import android.app.Activity
import android.view.View
import com.ixvelia.welmevel.pay.utils.LayoutChangeListener
import visibility.KeyboardVisibilityListener

/**
 * Watches an activity's content for the soft keyboard: each layout pass compares the visible
 * height with the last one (LayoutChangeListener type 1) and tells listener when it shrinks
 * (keyboard shown) or grows (hidden).
 */
class ShareImageCallback(activity: Activity, val listener: KeyboardVisibilityListener) {
    val rootView: View? = activity.findViewById(android.R.id.content)

    /** The visible height at the last layout pass; -1 before the first. */
    var lastHeight = -1

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(LayoutChangeListener(this, 1))
    }
}
