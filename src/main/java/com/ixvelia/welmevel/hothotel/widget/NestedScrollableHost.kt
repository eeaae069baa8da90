package com.ixvelia.welmevel.hothotel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * A layout wrapper for a scrollable child view that disallows parent scrolling during touches.
 * This is useful for resolving gesture conflicts in nested scrolling scenarios like ViewPager2 + ScrollView/RecyclerView.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    private val child get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Determine the direction of the ViewPager2, and decide whether the child can scroll or not in that direction.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Finger movement is opposite to content scroll: a positive delta (finger moving right or
        // down) checks direction -1. Zero delta gives direction 0.
        val direction = -delta.sign.toInt()
        // 0 and 1 are ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL. A missing child
        // counts as unable to scroll.
        val canScroll = when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
        return canScroll
    }

    /**
     * Find the ViewPager2 parent by traversing up the view hierarchy.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * Core logic: Prevent parent (ViewPager2) from intercepting if the child can still scroll.
     */
    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // Nothing to do if the child can't scroll along the pager's orientation
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Claim the gesture on touch-down so the pager cannot take it before the first
                // ACTION_MOVE decides. The request also travels on up the parent chain.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Threshold based on touch slop
                val scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f

                // Below the slop the earlier request stays in force, so the pager keeps waiting.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular to ViewPager orientation, give control back to parent
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture matches ViewPager orientation, check if child can scroll in that direction
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Never intercepts itself. It only sets the parents' disallow flag before the child sees the
     * event.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
