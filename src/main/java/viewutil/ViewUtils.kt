package viewutil

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object ViewUtils {
    /**
     * Press feedback: the view shrinks by `amount` (0.1f = to 90%) while pressed and returns to
     * full size on release or cancel. The touch is not consumed, so clicks still arrive.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachPressFeedback(view: View, amount: Float) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(1f - amount).scaleY(1f - amount).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }
}
