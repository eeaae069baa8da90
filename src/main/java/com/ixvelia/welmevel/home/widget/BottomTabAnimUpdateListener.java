/*
 * Forwards each ValueAnimator frame to one of three static handlers on BottomTabAnimView, which is
 * chosen by the mode fixed at construction. Mode 0 goes to the small handler, mode 1 to the move
 * handler, and any other value to the big handler. The stored view and the animator are passed on
 * unchanged.
 */
package com.ixvelia.welmevel.home.widget;

import android.animation.ValueAnimator;

public final class BottomTabAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which animator update handler of the view is called
    public final int mode;
    /**
     * Passed as the first argument to whichever handler the mode selects.
     */
    public final BottomTabAnimView tabAnimView;

    public BottomTabAnimUpdateListener(BottomTabAnimView tabAnimView, int mode) {
        this.mode = mode;
        this.tabAnimView = tabAnimView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                BottomTabAnimView.onSmallAnimatorUpdate(tabAnimView, animator);
                return;
            case 1:
                BottomTabAnimView.onMoveAnimatorUpdate(tabAnimView, animator);
                return;
            // Any mode other than 0 or 1, such as 2 or -1, reaches the big handler.
            default:
                BottomTabAnimView.onBigAnimatorUpdate(tabAnimView, animator);
                return;
        }
    }
}
