/*
 * Draws a coloured horizontal divider under each row of a RecyclerView and reserves the matching
 * space below every item. The paint, line thickness and side margins are set once through the
 * constructor and the chainable setters, then read on each draw pass. The last few visible
 * children can be left without a drawn line.
 */
package com.ixvelia.welmevel.i18nImmersive.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * The colour given here goes to the anti-aliased paint in the init block, so a divider can be
 * drawn without calling any setter.
 */
class CommonItemDecoration(@ColorInt color: Int) : RecyclerView.ItemDecoration() {
    private val mPaint: Paint = Paint()
    /**
     * Thickness in pixels; it sets both the item offset and the height of the drawn rectangle.
     */
    private var mDividerHeight = 1.0f
    private var marginLeft = 0f
    private var marginRight = 0f
    /**
     * Number of children, counted from the end of the visible ones, that get no drawn divider.
     */
    private var hideLine = 0

    //=======================Interface Method=============================================
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The offset is truncated to whole pixels, so a height of 1.5 reserves 1 px while the
        // drawn rectangle is still 1.5 px tall. The space is reserved even for rows whose line is
        // hidden.
        outRect.bottom = mDividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Only attached children are looped over, so with hideLine at 1 and six children on
        // screen, indices 0 to 4 get a line and the sixth does not, whatever its adapter position.
        for (i in 0 until parent.childCount - hideLine) {
            val child = parent.getChildAt(i)
            parent.getChildAdapterPosition(child)
            val top = child.bottom.toFloat()
            val bottom = top + mDividerHeight
            val left = parent.paddingLeft + marginLeft
            // The line spans the parent's width inside its padding, shrunk further by the side
            // margins.
            val right = parent.width - parent.paddingRight - marginRight
            mPaint?.let {
                c.drawRect(left, top, right, bottom, it)
            }
        }
    }

    init {
        mPaint.isAntiAlias = true
        mPaint.color = color
    }

    //============================Public Method=========================================
    fun setColor(@ColorInt color: Int): CommonItemDecoration {
        mPaint.color = color
        return this
    }

    /**
     * The setters only store values and return this so calls can be chained; the new values are
     * used on the next layout or draw pass.
     */
    fun setDividerHeight(dividerHeight: Float): CommonItemDecoration {
        mDividerHeight = dividerHeight
        return this
    }

    fun setMargin(margin: Float): CommonItemDecoration {
        marginLeft = margin
        marginRight = margin
        return this
    }

    fun setLeftMargin(leftMargin: Float): CommonItemDecoration {
        marginLeft = leftMargin
        return this
    }

    fun setRightMargin(rightMargin: Float): CommonItemDecoration {
        marginRight = rightMargin
        return this
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit inside a chain.
     */
    fun hideLine(hide: Int) {
        hideLine = hide
    }
}
