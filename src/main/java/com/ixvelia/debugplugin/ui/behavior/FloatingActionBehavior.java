/*
 * Moves a view inside a CoordinatorLayout out of the way of Snackbars, and fades it out or in on
 * vertical nested scrolls. When a Snackbar layout changes, onDependentViewChanged computes the
 * upward offset and stores it in currentTranslation. When the Snackbar is removed,
 * onDependentViewRemoved puts the offset back to zero. Vertical scrolls reach onNestedScroll,
 * which fades the view out on positive consumed dy and in on negative. The animating flag holds
 * off new scroll handling while a fade-out is running.
 */
package com.ixvelia.debugplugin.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * FloatingActionButton 的 Behavior：Snackbar 出现时上移，滚动时隐藏/显示
 */
public final class FloatingActionBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Set when a fade-out starts and cleared when either fade animator ends; while it is true,
     * onNestedScroll ignores every scroll.
     */
    public boolean animating;
    /**
     * Last translationY applied for Snackbars, always zero or negative; it is compared against the
     * new offset so unchanged offsets cost nothing.
     */
    public float currentTranslation;

    /**
     * Signature CoordinatorLayout uses to create a behavior named in layout XML; it keeps no
     * state.
     */
    public FloatingActionBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, @NonNull View view, @NonNull View dependency) {
        // Only Snackbar layouts count as dependencies, so only they trigger the two dependent-view
        // callbacks below.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, @NonNull View view, @NonNull View dependency) {
        // Starts at zero and can only go down, so the result is the largest upward lift that any
        // overlapping Snackbar needs.
        float translationYBy = 0.0F;
        List<View> dependencies = parent.getDependencies(view);
        int size = dependencies.size();

        int i;
        for (i = 0; i < size; ++i) {
            View curView = dependencies.get(i);
            if (curView instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(view, curView)) {
                // A Snackbar needs the view raised by its height minus its own translation. For
                // example, a 144-pixel Snackbar at translationY 0 gives -144, and the same
                // Snackbar halfway in, at 72, gives -72.
                translationYBy = Math.min(translationYBy,
                        curView.getTranslationY() - (float) curView.getHeight());
            }

        }

        // Skips all work when the offset hasn't changed, so repeated callbacks during a Snackbar
        // slide don't restart animations.
        if (translationYBy != currentTranslation) {
            // Cancels any running translation so an older target can't overwrite the new one.
            ViewCompat.animate(view).cancel();
            // A jump of exactly the Snackbar's height, such as from 0 to -144, is animated.
            // Smaller steps while the Snackbar slides are applied at once, so the view tracks it
            // frame by frame.
            if (Math.abs(translationYBy - currentTranslation) == (float) dependency.getHeight()) {
                ViewCompat.animate(view).translationY(translationYBy);
            } else {
                view.setTranslationY(translationYBy);
            }

            // Records the target even when it is animated, so the next comparison uses the
            // intended offset rather than the on-screen one.
            currentTranslation = translationYBy;
        }

        return false;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, @NonNull View view, @NonNull View dependency) {
        // Cancels, retargets the animation to zero and sets zero directly, so the view is at rest
        // immediately; clearing currentTranslation makes the next Snackbar compare from zero.
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view).translationY(0.0F);
        view.setTranslationY(0.0F);
        currentTranslation = 0.0F;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts nested scrolls whose axes value is 2, the vertical axis; other values fall back
        // to the base behavior.
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // A scroll that arrives while a fade-out runs is dropped entirely.
        if (!this.animating) {
            if (dyConsumed > 0) {
                // A view that is already INVISIBLE is already hidden, so no second fade-out
                // starts.
                if (child.getVisibility() == 4) {
                    return;
                }

                // Set before the animator starts so later scroll events in the same gesture don't
                // start more animators.
                this.animating = true;
                ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                hideAnimator.setDuration(300L);
                // The R8 groups AnimUpdateListener/ConfigItem (kind 0), written out: fade out, hidden at 0.
                hideAnimator.addUpdateListener(animation -> {
                    child.setAlpha((Float) animation.getAnimatedValue());
                    // Only at the final value 0 does the view become INVISIBLE, which is the state
                    // both branches test for.
                    if ((Float) animation.getAnimatedValue() == 0F) child.setVisibility(View.INVISIBLE);
                });
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    // Clears the flag so later scrolls are handled again.
                    @Override public void onAnimationEnd(Animator animation) { animating = false; }
                });
                hideAnimator.start();
            } else if (dyConsumed < 0) {
                // Only a view that isn't VISIBLE is faded in. This branch doesn't set animating,
                // so only a running fade-out blocks it.
                if (child.getVisibility() == 0) {
                    return;
                }

                // Made visible first so the alpha ramp from 0 to 1 can be seen.
                child.setVisibility(View.VISIBLE);
                ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                showAnimator.setDuration(300L);
                // Kind 1 of the same groups: fade in.
                showAnimator.addUpdateListener(animation -> child.setAlpha((Float) animation.getAnimatedValue()));
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) { animating = false; }
                });
                showAnimator.start();
            }

        }
    }
}
