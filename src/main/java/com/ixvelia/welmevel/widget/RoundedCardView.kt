/*
 * Enlarges the card's corner radius to 16dp while a touch is down and sets it to 4dp 250ms after
 * the touch ends or is cancelled, leaving touch handling itself to CardView.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

class RoundedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Rounded to whole pixels; at density 3 this is 48.5 truncated to 48px.
                radius = (16 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // At density 3 this radius is 12.5px, which is not rounded like the pressed value.
                postDelayed({
                    radius = (4 * context.resources.displayMetrics.density + 0.5f)
                }, 250)
            }
        }
        // The event still goes to CardView, so clicks behave as usual while the radius changes.
        return super.onTouchEvent(event)
    }

    companion object {
        private const val defaultMode = 0
    }
}
