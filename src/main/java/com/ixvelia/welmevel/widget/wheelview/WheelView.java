package com.ixvelia.welmevel.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import widget.scroll.FlingTask;
import widget.scroll.SnapScrollTask;

/**
 * Wheel picker: the adapter's items in rows of equal height, the centre row being the selection.
 * Dragging scrolls the rows (totalScrollY, in px, counted from the row of initPosition), a fling runs
 * FlingTask on the executor, and every scroll ends with SnapScrollTask aligning a row to the centre;
 * the handler then redraws (1000), snaps after a fling (2000) and reports the selected index to
 * onItemSelectedListener (3000). Without loop the first and last rows are the ends of the wheel.
 */
public class WheelView extends View {

    public enum ACTION { CLICK, FLING, DAGGLE }

    /** Receives the index of the item that stopped in the centre row. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** An item that gives its own row text; other items show String.valueOf(item). */
    public interface PickerItem {
        String getPickerViewText();
    }

    public OnItemSelectedListener onItemSelectedListener;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public boolean loop = true;

    private final WheelViewHandler handler = new WheelViewHandler(this);
    private final GestureDetector gestureDetector;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter adapter;
    private float outerTextSize = 16f;
    private float centerTextSize = 18f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private int itemsVisibleCount = 5;
    private int initPosition;
    private int totalScrollY;
    private float previousY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fling runs FlingTask every 5 ms, as the wheel mode of app.events.GestureForwarder does
        // (held with its GestureHandler mode).
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = executor.scheduleWithFixedDelay(new FlingTask(WheelView.this, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        applyTextSizes();
    }

    private void applyTextSizes() {
        paintOuterText.setTextSize(sp(outerTextSize));
        paintCenterText.setTextSize(sp(centerTextSize));
        paintCenterText.setTypeface(centerTextTypeface);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final boolean getCyclic() {
        return loop;
    }

    public final void setCyclic(boolean cyclic) {
        this.loop = cyclic;
    }

    public final float getOuterTextSize() {
        return outerTextSize;
    }

    /** In sp. */
    public final void setOuterTextSize(float size) {
        this.outerTextSize = size;
        applyTextSizes();
        requestLayout();
    }

    public final float getCenterTextSize() {
        return centerTextSize;
    }

    /** In sp; the row height follows the centre text. */
    public final void setCenterTextSize(float size) {
        this.centerTextSize = size;
        applyTextSizes();
        requestLayout();
    }

    public final Typeface getCenterTextTypeface() {
        return centerTextTypeface;
    }

    public final void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
        applyTextSizes();
        invalidate();
    }

    public final int getItemsVisibleCount() {
        return itemsVisibleCount;
    }

    /** Rows shown, the centre one included; an even count shows one row more. */
    public final void setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public final void setTextColorCenter(int color) {
        paintCenterText.setColor(color);
        invalidate();
    }

    public final void setTextColorOut(int color) {
        paintOuterText.setColor(color);
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Puts the given index in the centre row at once. */
    public final void setCurrentItem(int index) {
        cancelFuture();
        this.initPosition = index;
        this.totalScrollY = 0;
        invalidate();
    }

    /** The index in the centre row: wrapped with loop, else kept within the items. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final int getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** Row height: 1.6 times the centre text's line height. */
    public final float getItemHeight() {
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        return (metrics.descent - metrics.ascent) * 1.6f;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public final void cancelScrollTask() {
        cancelFuture();
    }

    /**
     * Snaps the nearest row to the centre: after a drag or a fling the rest of a row (less than
     * half: back, more: on); a click moves by the offset the tap set.
     */
    public final void smoothScroll(ACTION action) {
        cancelFuture();
        int offset = clickOffset;
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            float itemHeight = getItemHeight();
            float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            offset = rest > itemHeight / 2 ? (int) (itemHeight - rest) : (int) -rest;
        }
        future = executor.scheduleWithFixedDelay(new SnapScrollTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    private int clickOffset;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerTop = (getHeight() - itemHeight) / 2f;
        int rowsShift = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - rowsShift * itemHeight;
        int half = itemsVisibleCount / 2 + 1;
        int current = getCurrentItem();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paintDivider);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paintDivider);
        for (int row = -half; row <= half; row++) {
            int index = initPosition + rowsShift + row;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float top = centerTop + row * itemHeight - rest;
            boolean center = Math.abs(top - centerTop) < itemHeight / 2 && index == current;
            Paint paint = center ? paintCenterText : paintOuterText;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = top + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(contentText(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    private static String contentText(Object item) {
        if (item instanceof PickerItem) {
            return ((PickerItem) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        float itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                dragged = dragged || dy != 0;
                totalScrollY += (int) dy;
                if (!loop) {
                    // Without loop a drag stops a quarter row beyond either end.
                    float top = -initPosition * itemHeight - itemHeight * 0.25f;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight + itemHeight * 0.25f;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!fling) {
                    if (dragged) {
                        smoothScroll(ACTION.DAGGLE);
                    } else {
                        // A tap moves the tapped row to the centre.
                        float centerTop = (getHeight() - itemHeight) / 2f;
                        int rows = (int) Math.floor((event.getY() - centerTop) / itemHeight);
                        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
                        clickOffset = (int) (rows * itemHeight - rest);
                        smoothScroll(ACTION.CLICK);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
