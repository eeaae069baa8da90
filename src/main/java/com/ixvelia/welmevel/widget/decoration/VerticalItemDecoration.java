/*
 * Draws a Drawable divider between consecutive items of a RecyclerView. The constructor fixes
 * orientation to VERTICAL, so getItemOffsets reserves the divider's intrinsic height under every
 * item except the adapter's last. onDraw then paints the divider into that space, stretched across
 * the parent's width inside its padding.
 */
package com.ixvelia.welmevel.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int orientation;

    public VerticalItemDecoration(@NonNull Drawable drawable) {
        this.divider = drawable;
        this.orientation = RecyclerView.VERTICAL;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, int itemPosition,
            @NonNull RecyclerView parent) {
        int itemCount = parent.getAdapter().getItemCount();
        // The last adapter position gets no offset, so no empty gap is left after the final item.
        if (itemPosition != itemCount - 1) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // Stops before the last attached child, so no divider is drawn after it.
            for (int index = 0; index < childCount - 1; index++) {
                View child = parent.getChildAt(index);
                RecyclerView recyclerView = new RecyclerView(parent.getContext());
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height, filling the offset reserved in getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int index = 0; index < childCount - 1; index++) {
                View view = parent.getChildAt(index);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // In the horizontal case the divider sits to the right of the child's right margin
                // and spans the parent's height inside its padding.
                int left = view.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
