/*
 * Intercepts a touch gesture only when it moves mostly vertically past a small threshold and the
 * content can still scroll in the finger's direction; other cases are left to NestedScrollView.
 * The point recorded on down feeds both checks, and the dragging flag decides whether onTouchEvent
 * handles events.
 */
package com.ixvelia.welmevel.hotelentrance.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var touchStartX = 0f
    private var touchStartY = 0f
    private var isDragging = false
    /**
     * The threshold is in raw pixels and is not scaled by screen density.
     */
    private val touchSlop = 8
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = abs(ev.y - touchStartY)
                val dx = abs(ev.x - touchStartX)

                // Example: dy 20 and dx 5 pass this check, but a downward move at the top, where
                // canScrollVertically(-1) is false, is not taken here and falls through to super.
                if (dy > touchSlop && dy > dx) {
                    isDragging = true
                    // 判断滑动方向
                    if ((canScrollVertically(-1) || !((ev.y - touchStartY) > 0)) && (canScrollVertically(
                            1
                        ) || !((ev.y - touchStartY) < 0))
                    ) {
                        return true
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returns false until a move has set isDragging, so events before that are not consumed here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 如果需要滚动且触点被拦截了（isDragging为true），则处理滑动事件
        // 如果触点没被拦截，isDragging为false，直接返回false
        return if (isDragging) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
