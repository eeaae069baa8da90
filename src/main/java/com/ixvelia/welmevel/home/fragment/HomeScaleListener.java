/*
 * Scales the header background view ivBgHolder of a home feed fragment as the content is pulled,
 * and springs it back on release. mode selects the fragment: 0 for GlobalHomeFeedFragment and any
 * other value for GlobalHomeFeedProFragment. RecyclerView(int) turns an offset into a scale and
 * stores the last applied scale on the fragment. onRelease animates back to scale 1 and then runs
 * a fragment runnable. In both methods, each branch returns early when the fragment's binding is
 * null or the view is GONE.
 */
package com.ixvelia.welmevel.home.fragment;

import android.view.View;

import com.ixvelia.welmevel.base.ui.BaseFragment;
import com.ixvelia.welmevel.home.databinding.FragmentGlobalTravelHomeBinding;
import com.ixvelia.welmevel.home.databinding.FragmentGlobalTravelHomeProBinding;

import app.events2.ViewUtils2;
import mathutil.MathUtil;

public final class HomeScaleListener extends ViewUtils2 {
    /**
     * Only 0 is told apart, and every other value takes the GlobalHomeFeedProFragment path.
     */
    public final int mode;
    /**
     * Its runtime type must match mode, because each branch casts it without checking.
     */
    public final BaseFragment fragment;

    // Scales the header background with the offset, between 1x and 2x
    @Override
    public final void RecyclerView(int i) {
        switch (this.mode) {
            case 0:
                GlobalHomeFeedFragment globalHomeFeedFragment = (GlobalHomeFeedFragment) this.fragment;
                FragmentGlobalTravelHomeBinding fragmentGlobalTravelHomeBinding = globalHomeFeedFragment.binding;
                // A null binding means there is no view to scale, so the call does nothing.
                if (fragmentGlobalTravelHomeBinding == null) {
                    return;
                }
                View imageView = fragmentGlobalTravelHomeBinding.ivBgHolder;
                // 8 is View.GONE, and a hidden background is left unscaled.
                if (imageView.getVisibility() == 8) {
                    return;
                }
                // f is the offset that yields 1.5x, and the scale reaches 2x at twice f, because t
                // = i / f * 0.5 + 1 is clamped to [1, 2].
                float f = globalHomeFeedFragment.headerOffset;
                // The negated test also catches zero, negative and NaN values. For these it falls
                // back to half the view height plus 1, so a 400 px view gives f = 201.
                if (!(f > 0.0f)) {
                    f = (imageView.getHeight() / 2.0f) + 1.0f;
                }
                if (f > 0.0f) {
                    // With f = 201, i = 100 gives 100 / 201 * 0.5 + 1 ≈ 1.249, i = 402 or more
                    // gives 2.0, and a negative i clamps to 1.0.
                    float t = MathUtil.clamp((i / f) * 0.5f + 1.0f, 1.0f, 2.0f);
                    // Changes under 0.004 are skipped, so that small offset steps do not reapply
                    // nearly the same scale.
                    if (Math.abs(t - globalHomeFeedFragment.headerAlpha) < 0.004f) {
                        return;
                    }
                    imageView.setScaleX(t);
                    imageView.setScaleY(t);
                    // headerAlpha holds the last applied scale, which the next call compares
                    // against.
                    globalHomeFeedFragment.headerAlpha = t;
                    return;
                }
                return;
            default:
                GlobalHomeFeedProFragment globalHomeFeedProFragment = (GlobalHomeFeedProFragment) this.fragment;
                FragmentGlobalTravelHomeProBinding fragmentGlobalTravelHomeProBinding = globalHomeFeedProFragment.binding;
                if (fragmentGlobalTravelHomeProBinding == null) {
                    return;
                }
                View imageView2 = fragmentGlobalTravelHomeProBinding.ivBgHolder;
                if (imageView2.getVisibility() == 8) {
                    return;
                }
                // scrollRatio plays the role that headerOffset plays above, and the fallback and
                // formula are the same.
                float f2 = globalHomeFeedProFragment.scrollRatio;
                if (!(f2 > 0.0f)) {
                    f2 = (imageView2.getHeight() / 2.0f) + 1.0f;
                }
                if (f2 > 0.0f) {
                    float t2 = MathUtil.clamp((i / f2) * 0.5f + 1.0f, 1.0f, 2.0f);
                    // stickyScale holds the last applied scale for this fragment type, and it sets
                    // the same 0.004 threshold.
                    if (Math.abs(t2 - globalHomeFeedProFragment.stickyScale) < 0.004f) {
                        return;
                    }
                    imageView2.setScaleX(t2);
                    imageView2.setScaleY(t2);
                    globalHomeFeedProFragment.stickyScale = t2;
                    return;
                }
                return;
        }
    }

    // Animates the header background back to its normal size
    @Override
    public final void onRelease() {
        switch (this.mode) {
            case 0:
                GlobalHomeFeedFragment globalHomeFeedFragment = (GlobalHomeFeedFragment) this.fragment;
                FragmentGlobalTravelHomeBinding fragmentGlobalTravelHomeBinding = globalHomeFeedFragment.binding;
                if (fragmentGlobalTravelHomeBinding == null) {
                    return;
                }
                View imageView = fragmentGlobalTravelHomeBinding.ivBgHolder;
                if (imageView.getVisibility() == 8) {
                    return;
                }
                // Animates both axes back to 1 over 250 ms, then runs GlobalHomeFeedRunnable for
                // this fragment with argument 5 once the animation ends.
                imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250L).withEndAction(new GlobalHomeFeedRunnable(globalHomeFeedFragment, 5)).start();
                return;
            default:
                GlobalHomeFeedProFragment globalHomeFeedProFragment = (GlobalHomeFeedProFragment) this.fragment;
                FragmentGlobalTravelHomeProBinding fragmentGlobalTravelHomeProBinding = globalHomeFeedProFragment.binding;
                if (fragmentGlobalTravelHomeProBinding == null) {
                    return;
                }
                View imageView2 = fragmentGlobalTravelHomeProBinding.ivBgHolder;
                if (imageView2.getVisibility() == 8) {
                    return;
                }
                // Same 250 ms return to scale 1, followed by GlobalHomeFeedProRunnable with
                // argument 5.
                imageView2.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250L).withEndAction(new GlobalHomeFeedProRunnable(globalHomeFeedProFragment, 5)).start();
                return;
        }
    }

    public HomeScaleListener(BaseFragment baseFragment, int i) {
        super(19);
        this.mode = i;
        this.fragment = baseFragment;
    }
}
