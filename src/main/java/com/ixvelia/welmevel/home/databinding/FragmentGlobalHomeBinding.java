/*
 * Binds the main home fragment layout. bind looks up eighteen required children under a
 * ConstraintLayout root in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that view's resource name. When several views are missing, the error
 * therefore names the earliest one in this order. Sixteen of the children are kept as fields
 * beside the root. The logo and search icons are only checked for presence and are not kept.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmevel.activities.seckill.SecKillHomeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvelia.welmevel.discount.view.DiscountHomeView;
import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class FragmentGlobalHomeBinding implements ViewBinding {
    public final FleTextView btvSearch;
    /**
     * Bound from cl_business_dynamic as a LinearLayoutCompat, so its layout must declare that
     * class under this id.
     */
    public final LinearLayoutCompat clBusinessDynamic;
    public final ConstraintLayout clCoin;
    /**
     * Bound from cl_tv_container as a FrameLayout.
     */
    public final FrameLayout clTvContainer;
    /**
     * Kept as a plain View, so any widget type under the divider id is accepted.
     */
    public final View divider;
    public final AppCompatImageView ivGcoinIcon;
    public final ConstraintLayout layoutTop;
    public final MotionLayout motionLayout;
    public final NestedScrollView nestedScrollView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvStaggered;
    /**
     * The root is the bound view itself, cast rather than looked up by id.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The ViewFlipper found under search_context.
     */
    public final ViewFlipper searchContext;
    public final ConstraintLayout searchLayout;
    public final AppCompatTextView tvCoinBalance;
    public final DiscountHomeView viewDiscount;
    public final SecKillHomeView viewSecKill;

    /**
     * Takes the root first, then the children in lookup order, leaving out the two icons that are
     * only checked. Four ConstraintLayout parameters share one type, so swapped arguments would
     * still compile and bind the wrong views.
     */
    public FragmentGlobalHomeBinding(ConstraintLayout constraintLayout, FleTextView fleTextView, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout2, FrameLayout frameLayout, View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout3, MotionLayout motionLayout, NestedScrollView nestedScrollView, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, ViewFlipper viewFlipper, ConstraintLayout constraintLayout4, AppCompatTextView appCompatTextView, DiscountHomeView discountHomeView, SecKillHomeView secKillHomeView) {
        this.rootLayout = constraintLayout;
        this.btvSearch = fleTextView;
        this.clBusinessDynamic = linearLayoutCompat;
        this.clCoin = constraintLayout2;
        this.clTvContainer = frameLayout;
        this.divider = view;
        this.ivGcoinIcon = appCompatImageView;
        this.layoutTop = constraintLayout3;
        this.motionLayout = motionLayout;
        this.nestedScrollView = nestedScrollView;
        this.refreshLayout = smartRefreshLayout;
        this.rvStaggered = recyclerView;
        this.searchContext = viewFlipper;
        this.searchLayout = constraintLayout4;
        this.tvCoinBalance = appCompatTextView;
        this.viewDiscount = discountHomeView;
        this.viewSecKill = secKillHomeView;
    }

    @NonNull
    public static FragmentGlobalHomeBinding bind(@NonNull View view) {
        // Each lookup stores its id first, so when a lookup returns null the throw at the end
        // reports exactly that view.
        int id = R.id.btv_search;
        FleTextView fleTextView = (FleTextView) ViewBindings.findChildViewById(view, id);
        if (fleTextView != null) {
            id = R.id.cl_business_dynamic;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (linearLayoutCompat != null) {
                id = R.id.cl_coin;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.cl_tv_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.divider;
                        // This is the only lookup kept without a cast, matching the plain View
                        // field.
                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById != null) {
                            id = R.id.iv_gcoin_icon;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView != null) {
                                id = R.id.iv_logo;
                                // The logo image must exist but is dropped after this check, so
                                // removing it from the layout makes bind throw even though nothing
                                // else uses it here.
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView2 != null) {
                                    id = R.id.iv_search;
                                    // Like the logo, the search icon is required but not kept.
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView3 != null) {
                                        id = R.id.layout_top;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout2 != null) {
                                            id = R.id.motion_layout;
                                            // Lookups match by id only. A view of another class
                                            // under the same id throws ClassCastException at the
                                            // cast, not the NullPointerException below.
                                            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, id);
                                            if (motionLayout != null) {
                                                id = R.id.nested_scroll_view;
                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                if (nestedScrollView != null) {
                                                    id = R.id.refresh_layout;
                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                    if (smartRefreshLayout != null) {
                                                        id = R.id.rv_staggered;
                                                        // rv_staggered is required, so a layout without this
                                                        // RecyclerView cannot be bound at all.
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (recyclerView != null) {
                                                            id = R.id.search_context;
                                                            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
                                                            if (viewFlipper != null) {
                                                                id = R.id.search_layout;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (constraintLayout3 != null) {
                                                                    id = R.id.tv_coin_balance;
                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (appCompatTextView != null) {
                                                                        id = R.id.view_discount;
                                                                        // The discount and SecKillHomeView views are looked
                                                                        // up last. Their absence is reported only after
                                                                        // every earlier view has been found.
                                                                        DiscountHomeView discountHomeView = (DiscountHomeView) ViewBindings.findChildViewById(view, id);
                                                                        if (discountHomeView != null) {
                                                                            id = R.id.view_sec_kill;
                                                                            SecKillHomeView secKillHomeView = (SecKillHomeView) ViewBindings.findChildViewById(view, id);
                                                                            if (secKillHomeView != null) {
                                                                                // The root is cast to ConstraintLayout only once all
                                                                                // eighteen lookups have succeeded, so a wrong root
                                                                                // type shows up after them.
                                                                                return new FragmentGlobalHomeBinding((ConstraintLayout) view, fleTextView, linearLayoutCompat, constraintLayout, frameLayout, findChildViewById, appCompatImageView, constraintLayout2, motionLayout, nestedScrollView, smartRefreshLayout, recyclerView, viewFlipper, constraintLayout3, appCompatTextView, discountHomeView, secKillHomeView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGlobalHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentGlobalHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets it supply layout parameters, while
        // the flag decides whether the view is added.
        View inflate = layoutInflater.inflate(R.layout.fragment_global_home, viewGroup, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
