/*
 * Binds the layout_home_rec_tab layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up the tv_name child and wraps the root and that child in a new binding.
 * bind passes the same root LinearLayout for both rootView and container, so the two fields always
 * refer to one view.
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

public final class LayoutHomeRecTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView tvName;

    @NonNull
    public static LayoutHomeRecTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutHomeRecTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so that viewGroup only supplies layout params, and the
        // view is attached separately below when z is true.
        View inflate = layoutInflater.inflate(R.layout.layout_home_rec_tab, viewGroup, false);
        // z may be true only with a non-null viewGroup, because addView is then called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LayoutHomeRecTabBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.tvName = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutHomeRecTabBinding bind(@NonNull View view) {
        // The root must be a LinearLayout, or this cast throws ClassCastException before any child
        // lookup.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.tv_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new LayoutHomeRecTabBinding((LinearLayout) view, linearLayout, textView);
        }
        // A layout without a tv_name child fails here with a NullPointerException naming the
        // missing resource, instead of producing a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
