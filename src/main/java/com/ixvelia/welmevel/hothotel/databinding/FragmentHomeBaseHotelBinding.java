/*
 * Binds the fragment_home_base_hotel layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager2 that the binding exposes. inflate inflates the layout, attaches it if asked, and
 * hands the root to bind. bind finds the tab layout first, then the pager, and stops at the first
 * one missing with a NullPointerException that names that id.
 */
package com.ixvelia.welmevel.hothotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvelia.welmevel.hothotel.R;

public final class FragmentHomeBaseHotelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentHomeBaseHotelBinding(ConstraintLayout rootView, TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBaseHotelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root stands alone until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBaseHotelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for its layout params but not attached here. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_base_hotel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBaseHotelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to one shared error path, while id
        // remembers which view was missing.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once both children were found.
            return new FragmentHomeBaseHotelBinding((ConstraintLayout) rootView, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
