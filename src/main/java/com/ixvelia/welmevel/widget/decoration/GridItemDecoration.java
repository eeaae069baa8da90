/*
 * Spaces the items of a grid RecyclerView and paints the gaps in one colour. getItemOffsets takes
 * the span count from a GridLayoutManager or StaggeredGridLayoutManager, works out each item's
 * column and whether it is in the last row, and reserves side and bottom gaps. onDraw then fills a
 * strip under and a strip to the right of each attached child, using the shared paint and spacing.
 */
package com.ixvelia.welmevel.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public final Paint paint;

    public GridItemDecoration(int space, int color) {
        this.spacing = space;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        int itemCount = parent.getAdapter().getItemCount();
        boolean isLastRow = false;
        boolean isLastSpan = false;
        if (layoutManager instanceof GridLayoutManager) {
            // Rows are rounded up: 7 items over 3 spans give 3 rows, and position 6 lands in row
            // 6/3+1 = 3, the last.
            int rowCount = itemCount % spanCount == 0 ? itemCount / spanCount
                    : (itemCount / spanCount) + 1;
            isLastRow = rowCount == (position / spanCount) + 1;
            isLastSpan = (position + 1) % spanCount == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == GridLayoutManager.VERTICAL) {
                // The last row holds the remainder, or a full row when the items divide evenly: 7
                // items over 3 spans mark only position 6, while 6 items mark positions 3 to 5.
                isLastRow = position >= (itemCount - (itemCount % spanCount == 0 ? spanCount
                        : itemCount % spanCount));
                isLastSpan = (position + 1) % spanCount == 0;
            } else {
                isLastRow = (position + 1) % spanCount == 0;
                isLastSpan = position >= (itemCount - (itemCount % spanCount));
            }
        }

        // Horizontal gap share of each column; the last row gets no bottom gap
        int eachSpace = (spanCount - 1) * spacing / spanCount;
        // Column is position % spanCount. With spacing 30 and 3 spans, eachSpace is 20, so the
        // columns get left/right of 0/20, 10/10 and 20/0: adjacent insets sum to 30 and every item
        // gives up 20 pixels of width.
        int left = (position % spanCount) * (spacing - eachSpace);
        int right = eachSpace - left;
        int bottom = isLastRow ? 0 : spacing;
        // Top stays 0; the gap between rows comes from the bottom offset of the row above.
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            int right = child.getRight();
            // Strip under the child, spacing tall, starting past its bottom margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
            top = child.getTop();
            // Strip to the right of the child, extended spacing past its bottom so the corner
            // where the row and column gaps meet is filled too.
            bottom = child.getBottom() + spacing;
            left = child.getRight() + params.rightMargin;
            right = left + spacing;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
