package com.ixvelia.welmevel.setting.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reserves dividerHeight below every child and fills it with a bar spanning the parent width,
 * minus padding and the dividerStart/dividerEnd insets.
 */
class CommonItemDecoration(color: Int) : RecyclerView.ItemDecoration() {

    val dividerPaint = Paint()
    var dividerStart = 0f
    var dividerEnd = 0f
    var dividerHeight = 1f
    var footerCount = 0

    init {
        dividerPaint.isAntiAlias = true
        dividerPaint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The offset is truncated but the bar is not. A height of 1.5 reserves 1 px and draws 1.5.
        outRect.bottom = dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The last footerCount attached children get no bar. If footerCount reaches the child
        // count, the loop draws nothing.
        val childCount = parent.childCount - footerCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(child)
            val bottom = child.bottom.toFloat()

            c.drawRect(
                parent.paddingLeft + dividerStart,
                bottom,
                parent.width - parent.paddingRight - dividerEnd,
                bottom + dividerHeight,
                dividerPaint
            )
        }
    }
}
