/*
 * Turns off the RecyclerView's own touch handling, so users cannot scroll or drag it. Touch events
 * then go to its parent or its children.
 */
package com.ixvelia.welmevel.pay.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Never intercepts, so child views still receive their events.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Not consuming the event means the list never scrolls from touch.
        return false
    }
}
