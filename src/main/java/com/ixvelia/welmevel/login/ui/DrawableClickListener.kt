/*
 * Touch listener for a TextView that, when a finger lifts over its leading drawable, flips the
 * privacy check and mirrors that state into the activity's agreement flag.
 */
package com.ixvelia.welmevel.login.ui

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

// Toggles the agreement check when the leading drawable of the text view is tapped.
class DrawableClickListener(val activity: LoginGuideActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var handled = false
        if (event.action == MotionEvent.ACTION_UP) {
            val textView = v as TextView
            val drawableStart: Drawable? = textView.compoundDrawables[0]
            if (drawableStart != null) {
                val leftEdgeOfDrawable: Int = drawableStart.bounds.width()
                // The hit zone runs from the view's left edge over the drawable's width, so with a
                // 40 px drawable a lift at x 25 toggles and one at x 60 does not.
                if (event.x in 0f..leftEdgeOfDrawable.toFloat()) {
                    activity.binding.tvMainlandPrivacy.setSelected(!activity.binding.tvMainlandPrivacy.isSelected)
                    activity.isProtocolAgreed = activity.binding.tvMainlandPrivacy.isSelected
                    handled = true
                }
            }
        }
        // True only when the tap toggled the check; all other events return false and reach the
        // view's normal handling.
        return handled
    }
}
