package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Press feedback for buttons. */
object TouchEffects {
    /** Shrinks the view by fraction (0.05 = 5 %) while pressed; clicks still reach it. */
    @SuppressLint("ClickableViewAccessibility")
    fun applyPressScale(view: View, fraction: Float) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    v.scaleX = 1f - fraction
                    v.scaleY = 1f - fraction
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
            false
        }
    }
}
