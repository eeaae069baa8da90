/*
 * Rounds the card's corners to 16dp, as whole pixels, while a finger is down. It flattens them 250
 * ms after the touch ends or is cancelled. The static resetRadius lets other code force the flat
 * corners.
 */
package com.ixvelia.welmevel.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

open class RoundedCardView : CardView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTouchEvent(pEvent: MotionEvent?): Boolean {
        when (pEvent!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时设置圆角
                setRadius((16 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 延迟250ms后重置圆角
                postDelayed({ resetCornerRadius() }, 250)
            }
        }
        // The event still goes to CardView, and its result is returned as is.
        return super.onTouchEvent(pEvent)
    }
    companion object {
        @JvmStatic
        fun resetRadius(pView: RoundedCardView) {
            pView.resetCornerRadius()
        }
    }
    /**
     * Called from the delayed post and from resetRadius.
     */
    private fun resetCornerRadius() {
        // 设置你想要的最终圆角值，这里假设最终恢复到无圆角
        setRadius(0f)
    }
}
