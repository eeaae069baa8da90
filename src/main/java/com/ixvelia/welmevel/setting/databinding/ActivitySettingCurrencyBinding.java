/*
 * Holds typed references to the currency settings layout: its ConstraintLayout root, a
 * RecyclerView and a Toolbar. inflate inflates the layout and passes the view to bind. bind checks
 * four ids in order, throws NullPointerException naming the first one it cannot find, and then
 * builds the holder. line_top and toolbar_title must exist but are not kept.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

// View binding for activity_setting_currency.xml
public final class ActivitySettingCurrencyBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView     rvList;
    @NonNull public final Toolbar           toolbar;

    /**
     * The constructor stores the views as given; only bind verifies them.
     */
    public ActivitySettingCurrencyBinding(@NonNull ConstraintLayout root,
                                          @NonNull RecyclerView rvList,
                                          @NonNull Toolbar toolbar) {
        this.root = root;
        this.rvList = rvList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }

    @NonNull
    public static ActivitySettingCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated root detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingCurrencyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind expects. A
        // true attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.activity_setting_currency, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivitySettingCurrencyBinding bind(@NonNull View view) {
        int id;

        // line_top is checked first, so a layout missing both it and rv_list reports line_top.
        if (ViewBindings.findChildViewById(view, R.id.line_top) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.line_top));

        id = R.id.rv_list;
        RecyclerView rvList = ViewBindings.findChildViewById(view, id);
        if (rvList == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        if (ViewBindings.findChildViewById(view, R.id.toolbar_title) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar_title));

        // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
        return new ActivitySettingCurrencyBinding((ConstraintLayout) view, rvList, toolbar);
    }
}
