/*
 * Binds layout_home_rec_tab_list_item and exposes only its root LinearLayout. bind still requires
 * a tv_name child, so a layout without that child fails at bind time even though the binding never
 * keeps it.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class LayoutHomeRecTabListItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public static LayoutHomeRecTabListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutHomeRecTabListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so viewGroup only supplies layout params, and attaches below
        // only when z is true.
        View inflate = layoutInflater.inflate(R.layout.layout_home_rec_tab_list_item, viewGroup, false);
        // z true with a null viewGroup would fail on addView, so z may be true only when a parent
        // is given.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LayoutHomeRecTabListItemBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutHomeRecTabListItemBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.tv_name;
        // The TextView found here is only null-checked and then dropped, so it serves as a
        // presence check for the layout.
        if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
            return new LayoutHomeRecTabListItemBinding((LinearLayout) view);
        }
        // The exception message carries the resource name of tv_name, which points to the id that
        // the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
