/*
 * Binds one row of the locale list: a ConstraintLayout root holding a selection ImageView and a
 * name TextView. inflate builds the row from R.layout.layout_locale_item, and bind checks both
 * children before constructing. Both fields are therefore non-null on every returned instance.
 */
package com.ixvelia.welmevel.i18nImmersive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.i18nImmersive.R;

public final class LayoutLocaleItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imgSelected;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private: instances come only from bind, after both lookups have succeeded.
     */
    private LayoutLocaleItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.imgSelected = imageView;
        this.tvName = textView;
    }

    @NonNull
    public static LayoutLocaleItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutLocaleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z true the row is added to viewGroup by addView, so viewGroup must be non-null in
        // that case. With z false the row is returned detached.
        View inflate = layoutInflater.inflate(R.layout.layout_locale_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutLocaleItemBinding bind(@NonNull View view) {
        // img_selected is checked first, so if both children are missing the exception names
        // img_selected.
        int i = R.id.img_selected;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast, so a root that is not a ConstraintLayout throws
                // ClassCastException instead of the missing-view exception.
                return new LayoutLocaleItemBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
