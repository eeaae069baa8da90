/*
 * Holds the typed views of the claim footer layout: a ConstraintLayout root and one TextView found
 * by the tv_name id.
 */
package com.ixvelia.welmevel.i18nImmersive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.i18nImmersive.R;

public final class LayoutClaimFooterViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutClaimFooterViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.tvName = textView;
    }

    @NonNull
    public static LayoutClaimFooterViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutClaimFooterViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching even when z is true. The manual addView then needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_claim_footer_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutClaimFooterViewBinding bind(@NonNull View view) {
        int i = R.id.tv_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        // Returns only when the tv_name child exists; otherwise the exception below names that id.
        if (textView != null) {
            // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout
            // throws ClassCastException.
            return new LayoutClaimFooterViewBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
