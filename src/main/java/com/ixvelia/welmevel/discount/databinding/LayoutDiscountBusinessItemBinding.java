/*
 * View binding for layout_discount_business_item that inflates the layout, finds four required
 * children and stores them with the root in final fields. The root is cast to ConstraintLayout up
 * front and used for both root and container, while clItem is a separate nested ConstraintLayout
 * found by ID. A missing child makes bind throw, naming the first one not found.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

/**
 * Provides access to a type-safe view reference for a layout resource.
 */
public final class LayoutDiscountBusinessItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Alias of root in bindings made by bind: both fields point to the cast rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public static LayoutDiscountBusinessItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscountBusinessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach by itself. attachToParent only triggers the manual addView,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_discount_business_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LayoutDiscountBusinessItemBinding(ConstraintLayout root, ConstraintLayout container, ConstraintLayout clItem,
            AppCompatImageView ivIcon, AppCompatTextView tvHint, AppCompatTextView tvTitle) {
        this.root = root;
        this.container = container;
        this.clItem = clItem;
        this.ivIcon = ivIcon;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutDiscountBusinessItemBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view message.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // Lookups run cl_item, iv_icon, tv_hint, tv_title, and each success moves id on to the
        // next name, which is how the error identifies the gap.
        int id = R.id.cl_item;
        ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clItem != null) {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.tv_hint;
                AppCompatTextView tvHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvHint != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new LayoutDiscountBusinessItemBinding(container, container, clItem, ivIcon, tvHint,
                                tvTitle);
                    }
                }
            }
        }
        // Example: with cl_item and iv_icon found but tv_hint null, id is still tv_hint, so the
        // exception message ends with the qualified name of tv_hint and tv_title is never looked
        // up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
