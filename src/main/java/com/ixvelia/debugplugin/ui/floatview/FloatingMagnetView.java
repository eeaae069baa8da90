/*
 * A draggable FrameLayout that follows the finger and, on release, is sent to the nearer side of
 * its parent. onInterceptTouchEvent records the start point on down, moves the view on move, and
 * on up picks a side and calls snapToEdge. snapToEdge clamps the vertical target and posts the
 * shared MagnetSnapAnimator with it. The bounds maxX and maxY, which snapToEdge relies on, are
 * refreshed from the parent on every down and after a configuration change. savedY carries the
 * vertical position from landscape back to portrait.
 */
package com.ixvelia.debugplugin.ui.floatview;

import app.floatview.runnables.MagnetSnapAnimator;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FloatingMagnetView extends FrameLayout {
    public static final int NONE = 0;

    /**
     * Parent height; the view's top is kept between 0 and maxY minus the view's own height.
     */
    public int maxY;
    /**
     * Largest x that keeps the view inside the parent: parent width minus view width.
     */
    public int maxX;

    /**
     * View position and raw touch point captured at down; each move places the view at this start
     * plus the finger's raw offset.
     */
    public float viewStartX;
    public float viewStartY;

    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Raw down point, used only for the touch-slop test that sets moved.
     */
    public float downRawX;
    public float downRawY;
    /**
     * y saved when entering landscape; zero means nothing is saved, and snapToEdge uses a saved
     * value once and then clears it.
     */
    public float savedY;
    /**
     * True once the finger has gone past touch slop; on release it makes interception return true,
     * so children get a cancel instead of the release.
     */
    public boolean moved;
    public final int touchSlop;
    public final MagnetSnapAnimator snapper;
    /**
     * Side chosen at the last release, reused when re-snapping after a configuration change.
     */
    public boolean snapToLeft = true;

    public FloatingMagnetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, NONE);
    }

    public FloatingMagnetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Platform touch slop in pixels for this display.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        this.snapper = new MagnetSnapAnimator(this);
        setClickable(true);
    }

    public final void snapToEdge(boolean toLeft, boolean y) {
        // Target x is 13 pixels in from the left edge, or 13 pixels short of maxX on the right.
        float moveX = toLeft ? 13.0F : this.maxX - 13;
        float moveY = getY();
        // The release path clears savedY before calling here, so it always keeps getY(). Only the
        // portrait re-snap after a configuration change can pass false together with a saved y.
        if (!y && this.savedY != 0.0F) {
            moveY = this.savedY;
            this.savedY = 0.0F;
        }

        // Clamps y to 0..maxY-height. For example, with maxY 1920 and height 120, a y of 1850
        // becomes 1800.
        moveY = Math.min(Math.max(0.0F, moveY), (float) (this.maxY - getHeight()));
        MagnetSnapAnimator snapper = this.snapper;
        // Hands the target and start time to the shared animator, then posts it on this view so it
        // runs on the UI thread.
        snapper.targetX = moveX;
        snapper.targetY = moveY;
        snapper.startTime = System.currentTimeMillis();
        snapper.magnetView.post(snapper);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            // ACTION_DOWN records the start positions and refreshes the bounds, so a parent
            // resized since the last touch is accounted for.
            case 0:
                this.moved = false;
                this.downRawX = ev.getRawX();
                this.downRawY = ev.getRawY();
                this.viewStartX = getX();
                this.viewStartY = getY();
                this.touchOffsetX = ev.getRawX();
                this.touchOffsetY = ev.getRawY();
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    this.maxX = parent.getWidth() - getWidth();
                    this.maxY = parent.getHeight();
                }

                MagnetSnapAnimator snapper = this.snapper;
                // Removes any pending post of the snap animator so it doesn't move the view during
                // the new drag.
                snapper.magnetView.removeCallbacks(snapper);
                break;
            // ACTION_UP snaps to the nearer side. For example, with maxX 900 the middle is 450, so
            // a view at x 300 goes left.
            case 1:
                this.savedY = 0.0F;
                int middle = this.maxX / 2;
                this.snapToLeft = getX() < (float) middle;
                this.snapToEdge(this.snapToLeft, false);
                return super.onInterceptTouchEvent(ev) || this.moved;
            case 2:
                // Sets moved once either axis exceeds slop; it stays set until the next down.
                if (!(Math.abs(ev.getRawX() - this.downRawX) < (float) this.touchSlop) || !(Math.abs(ev.getRawY() - this.downRawY) < (float) this.touchSlop)) {
                    this.moved = true;
                }

                // Position follows the raw finger delta since down; x isn't clamped here, only by
                // the later snap.
                float moveX = this.viewStartX + ev.getRawX() - this.touchOffsetX;
                float moveY = this.viewStartY + ev.getRawY() - this.touchOffsetY;
                moveY = moveY < 0.0F ? 0.0F : moveY;
                this.setX(moveX);
                this.setY(moveY > (float) (this.maxY - this.getHeight()) ? (float) (this.maxY - this.getHeight()) : moveY);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getParent() != null) {
            // Saves y on entering landscape; a later portrait change restores it through
            // snapToEdge.
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                this.savedY = this.getY();
            }

            // Case 0 of the R8 group ActionRunnable, written out: refresh the bounds, snap to the side.
            ((ViewGroup) this.getParent()).post(() -> {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    maxX = parent.getWidth() - getWidth();
                    maxY = parent.getHeight();
                }
                // Passes isLandscape as the y flag: landscape keeps the current y, while portrait
                // restores savedY if one was stored.
                snapToEdge(snapToLeft, isLandscape);
            });
        }

    }
}
