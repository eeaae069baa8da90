/*
 * Decorates a list in a single colour. It reserves lineWidth pixels on each item's right side and
 * draws a line at the bottom edge of each child that is currently attached, from the parent's left
 * padding up to lineWidth short of its right padding.
 */
package com.ixvelia.welmevel.order.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OrderItemDecoration(color: Int) : RecyclerView.ItemDecoration() {
    var lineWidth = 1.0f

    val dividerPaint: Paint? = Paint().apply {
        isAntiAlias = true
        setColor(color)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The width is truncated to whole pixels, so both 1.0f and 1.5f reserve 1 px.
        outRect.right = lineWidth.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(view)
            val top = view.bottom.toFloat()
            val left = parent.paddingLeft.toFloat()
            // For example, a width of 1080, right padding of 0 and lineWidth of 1 gives a right
            // edge of 1079.
            val right = (parent.width - parent.paddingRight - lineWidth).toFloat()
            dividerPaint?.let {
                c.drawRect(left, top, right, top, it)
            }
        }
    }
}
