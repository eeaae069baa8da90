/*
 * View binding for layout_discount_business that inflates the layout and exposes its root, a
 * RecyclerView and two text views as final fields. bind requires five children: img_bg and
 * view_content are checked only for presence, while rv_discount, tv_discount_title and tv_more are
 * kept. Any missing child stops bind with a NullPointerException that names it, so a returned
 * binding has no null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

/**
 * Provides access to a type-safe view reference for a layout resource.
 */
public final class LayoutDiscountBusinessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvDiscount;

    @NonNull
    public final AppCompatTextView tvDiscountTitle;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public static LayoutDiscountBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscountBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take parent-based layout params
        // without being added twice, and the addView below does the attaching.
        View view = inflater.inflate(R.layout.layout_discount_business, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LayoutDiscountBusinessBinding(ConstraintLayout root, RecyclerView rvDiscount,
            AppCompatTextView tvDiscountTitle, AppCompatTextView tvMore) {
        this.root = root;
        this.rvDiscount = rvDiscount;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvMore = tvMore;
    }

    @NonNull
    public static LayoutDiscountBusinessBinding bind(@NonNull View rootView) {
        // The background image must exist but has no field. Because it is checked first, a layout
        // lacking it is reported as img_bg even if later views are missing too.
        int id = R.id.img_bg;
        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.rv_discount;
            RecyclerView rvDiscount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDiscount != null) {
                id = R.id.tv_discount_title;
                AppCompatTextView tvDiscountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDiscountTitle != null) {
                    id = R.id.tv_more;
                    AppCompatTextView tvMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvMore != null) {
                        // view_content is a child lookup separate from the root and, here, is only
                        // checked to exist.
                        id = R.id.view_content;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                            // The root cast comes last, so a root of the wrong type is only
                            // detected once all five children have been found.
                            return new LayoutDiscountBusinessBinding((ConstraintLayout) rootView, rvDiscount,
                                    tvDiscountTitle, tvMore);
                        }
                    }
                }
            }
        }
        // For example, with img_bg and rv_discount present but tv_discount_title absent, id holds
        // tv_discount_title and the message ends with its qualified name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
