/*
 * Sets per-item offsets for a list laid out by a StaggeredGridLayoutManager, treating the first
 * SPAN_COUNT positions as the top row.
 */
package com.ixvelia.welmevel.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast fails with ClassCastException if the list uses any other layout manager.
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val leftSpan = if (lp.spanIndex == 0) SPACE_SIZE_LEFT else SPACE_SIZE_LEFT
        val rightSpan = if (lp.spanIndex == 0) SPACE_SIZE_RIGHT else SPACE_SIZE_RIGHT
        outRect.left = leftSpan
        outRect.right = rightSpan
        // With two spans, positions 0 and 1 form the first row and get no top offset; from
        // position 2 on, each item is pushed down by SPACE_SIZE_TOP.
        if (lp.viewAdapterPosition >= SPAN_COUNT) {
            outRect.top = SPACE_SIZE_TOP
        }
    }

    companion object {
        internal const val SPAN_COUNT = 2
        internal const val SPACE_SIZE_LEFT = 0
        internal const val SPACE_SIZE_RIGHT = SPACE_SIZE_LEFT
        internal const val SPACE_SIZE_TOP = 0
    }
}
