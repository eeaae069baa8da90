/*
 * Binds the travel home fragment layout under a ConstraintLayout root. bind finds seven required
 * children by id in a fixed order: a search view container, a SmartRefreshLayout, a background
 * image, a nested scroll view, a scroll container, a status view and a stick container. The first
 * missing child stops binding with a NullPointerException that names it. All seven children are
 * kept as fields with the root. inflate creates the layout against an optional parent and attaches
 * it only when asked.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvelia.welmevel.home.R;

public final class FragmentGlobalTravelHomeBinding implements ViewBinding {
    public final FrameLayout homeBlockSearchViewContainer;
    public final SmartRefreshLayout homeRefreshLayout;
    public final AppCompatImageView ivBgHolder;
    public final NestedScrollView nestedScrollView;
    public final ConstraintLayout rootLayout;
    public final LinearLayoutCompat scrollContainer;
    public final FrameLayout statusView;
    public final LinearLayoutCompat stickContainer;

    /**
     * Takes the root, then the children in lookup order. Two FrameLayout parameters and two
     * LinearLayoutCompat parameters share types, so swapped arguments would still compile and bind
     * the wrong views.
     */
    public FragmentGlobalTravelHomeBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, SmartRefreshLayout smartRefreshLayout, AppCompatImageView appCompatImageView, NestedScrollView nestedScrollView, LinearLayoutCompat linearLayoutCompat2, FrameLayout frameLayout2, LinearLayoutCompat linearLayoutCompat3) {
        this.rootLayout = constraintLayout;
        this.homeBlockSearchViewContainer = frameLayout;
        this.homeRefreshLayout = smartRefreshLayout;
        this.ivBgHolder = appCompatImageView;
        this.nestedScrollView = nestedScrollView;
        this.scrollContainer = linearLayoutCompat2;
        this.statusView = frameLayout2;
        this.stickContainer = linearLayoutCompat3;
    }

    @NonNull
    public static FragmentGlobalTravelHomeBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so the throw at the end can name the view that was
        // missing.
        int id = R.id.home_block_search_view_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.home_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (smartRefreshLayout != null) {
                id = R.id.iv_bg_holder;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.nested_scroll_view;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                    if (nestedScrollView != null) {
                        id = R.id.scroll_container;
                        // The scroll and stick containers must both be LinearLayoutCompat. A view
                        // of another class under either id throws ClassCastException rather than
                        // NullPointerException.
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                        if (linearLayoutCompat != null) {
                            id = R.id.status_view;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout2 != null) {
                                id = R.id.stick_container;
                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                if (linearLayoutCompat2 != null) {
                                    // The root is cast to ConstraintLayout only after every child
                                    // is found.
                                    return new FragmentGlobalTravelHomeBinding((ConstraintLayout) view, frameLayout, smartRefreshLayout, appCompatImageView, nestedScrollView, linearLayoutCompat, frameLayout2, linearLayoutCompat2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // the stored id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGlobalTravelHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the root given at construction, which bind always sets to the inflated view
        // itself.
        return this.rootLayout;
    }

    @NonNull
    public static FragmentGlobalTravelHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, supplies layout parameters without attaching. The flag decides
        // whether the view is added, and a true flag with a null parent throws at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_global_travel_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
