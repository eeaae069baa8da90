/*
 * Lets a RecyclerView nested in another scrolling view keep gestures along its own scroll axis and
 * hand cross-axis gestures to the parent. A touch listener blocks parent interception on each
 * down. On a later move whose larger component runs across the list's axis, it releases the parent
 * and latches that choice until the next down.
 */
package app.tracking

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// 扩展函数，解决嵌套滚动冲突
@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.fixHorizontalNestedScrollConflict() {
    this.isNestedScrollingEnabled = false
    val context = this.context
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val mStartX = Ref.FloatRef()
    val mStartY = Ref.FloatRef()
    val mIsIntercept = Ref.BooleanRef()

    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Routes intercept calls into onTouchEvent so the gesture is tracked, and returns
            // false so the RecyclerView keeps handling the touches itself.
            onTouchEvent(rv, e)
            return false
        }

        @SuppressLint("RestrictedApi")
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    mStartX.element = e.x
                    mStartY.element = e.y
                    mIsIntercept.element = false
                    // parent is the RecyclerView's parent view; until it is released below, it
                    // cannot take over this gesture.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                // Once mIsIntercept is set, later moves no longer change the parent's
                // interception, until the next down clears it.
                MotionEvent.ACTION_MOVE -> {
                    if (!mIsIntercept.element) {
                        val dx = e.x - mStartX.element
                        val dy = e.y - mStartY.element
                        layoutManager?.let { lm ->
                            when (if (lm.canScrollHorizontally()) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL) {
                                RecyclerView.HORIZONTAL -> {
                                    // For example, in a horizontal list with dx 5 and dy 20,
                                    // vertical motion dominates and the parent may take over;
                                    // equal magnitudes leave the parent blocked.
                                    if (abs(dx) < abs(dy)) {
                                        parent.requestDisallowInterceptTouchEvent(false)
                                        mIsIntercept.element = true
                                    }
                                }

                                RecyclerView.VERTICAL -> {
                                    if (abs(dx) > abs(dy)) {
                                        parent.requestDisallowInterceptTouchEvent(false)
                                        mIsIntercept.element = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    })
}
