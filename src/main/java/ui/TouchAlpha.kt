package ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch feedback by transparency: while pressed the view's alpha drops by `amount` (0.1f = to
 * 90%) and comes back on release or cancel. The touch is not consumed, so clicks still arrive.
 */
@SuppressLint("ClickableViewAccessibility")
fun setTouchAlpha(view: View, amount: Float) {
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 1f - amount
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/** Shrinks the view by ratio while it is pressed. */
fun View.attachPressFeedback(ratio: Float) = app.events2.ViewUtils2.applyPressScale(this, ratio)
