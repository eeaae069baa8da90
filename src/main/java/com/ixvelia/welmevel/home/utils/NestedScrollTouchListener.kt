/*
 * Lets a nested RecyclerView keep or hand back a drag to its parent, depending on the drag's
 * direction. The start point and the decision flag live in Ref holders passed in by the caller, so
 * that state is shared outside the listener, and no path here ever intercepts the event itself.
 */
package com.ixvelia.welmevel.home.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class NestedScrollTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val intercepting: Ref.BooleanRef,
    private val touchSlop: Int,
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = e.x
                startY.element = e.y
                intercepting.element = false
                // Blocks the parent until the first move past touchSlop shows the direction.
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The axis is decided once per gesture, and later moves leave the parent's setting
                // as it is.
                if (intercepting.element) return false
                val dx = abs(e.x - startX.element)
                val dy = abs(e.y - startY.element)
                // Example with touchSlop 8: a move of dx 5, dy 3 is ignored, while dx 12, dy 3
                // claims the drag for this list.
                if (dx < touchSlop && dy < touchSlop) return false
                intercepting.element = true
                // Horizontal drags stay with this list, vertical ones go back to the parent.
                rv.parent?.requestDisallowInterceptTouchEvent(dx > dy)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                intercepting.element = false
                rv.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
