/*
 * Item decoration that reserves dividerWidth pixels to the right of every item and, in onDraw,
 * draws a line in the given color along each visible child's bottom edge, across the
 * RecyclerView's padded width.
 */
package com.ixvelia.welmevel.home.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 分割线
 *
 */
class RecTabItemDecoration(color: Int) : RecyclerView.ItemDecoration() {
    /**
     * Internal and mutable, and read on every layout and draw; it sets both the right offset and
     * how far short of the padded right edge the line stops.
     */
    internal var dividerWidth = 1 // 分割线宽度
    private val dividerPaint: Paint = Paint()

    init {
        dividerPaint.isAntiAlias = true
        dividerPaint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets dividerWidth (1) px of right offset.
        outRect.right = dividerWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // 计算分割线位置
        val childCount = parent.childCount
        // Walks only the attached children, not all adapter items.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getChildAdapterPosition(child)

            // 水平线
            val top = (child.bottom).toFloat()
            val bottom = top
            val left = parent.paddingLeft.toFloat()
            // Example: width 1080, paddingRight 0, width 1 gives a right end of 1079.
            val right =  (parent.width - parent.paddingRight - dividerWidth).toFloat()
            dividerPaint?.let { c.drawRect(left, top, right, bottom, it) }
        }
    }
}
