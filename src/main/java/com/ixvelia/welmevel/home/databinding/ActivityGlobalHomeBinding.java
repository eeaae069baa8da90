/*
 * Binds the home activity layout, a ConstraintLayout root holding a bottom tab view and a
 * ViewPager2. inflate builds the layout and bind then looks up both children by id. If either
 * child is missing, bind throws NullPointerException naming the first missing id. The binding
 * keeps all three views as fields, and getRoot returns the root.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.widget.BottomTabView;

public final class ActivityGlobalHomeBinding implements ViewBinding {
    public final BottomTabView bottomNavigation;
    public final ConstraintLayout rootLayout;
    public final ViewPager2 viewPager;

    public ActivityGlobalHomeBinding(ConstraintLayout constraintLayout, BottomTabView bottomTabView, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.bottomNavigation = bottomTabView;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ActivityGlobalHomeBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so the throw below reports the name of whichever
        // view was not found.
        int id = R.id.bottom_navigation;
        BottomTabView bottomTabView = (BottomTabView) ViewBindings.findChildViewById(view, id);
        if (bottomTabView != null) {
            // The root is cast only after the first child is found. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.view_pager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager2 != null) {
                return new ActivityGlobalHomeBinding(constraintLayout, bottomTabView, viewPager2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityGlobalHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityGlobalHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout parameters,
        // while the flag alone decides whether the view is added. A true flag with a null parent
        // throws at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_global_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
