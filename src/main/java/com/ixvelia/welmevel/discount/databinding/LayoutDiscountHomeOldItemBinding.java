/*
 * Holds typed references to the views of the older discount home item layout, with the same six
 * child ids as the newer item binding. The inflate overloads create the layout, optionally add it
 * to a parent, and pass it to bind. bind finds each child in a fixed order and throws, naming the
 * first id it cannot find. rootView and rootLayout both hold the root ConstraintLayout, and
 * getRoot returns it.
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

public final class LayoutDiscountHomeOldItemBinding implements ViewBinding {
    /**
     * Set from the same cast view as rootLayout, so the two fields always refer to one object when
     * built by bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final AppCompatImageView imgClaimed;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public static LayoutDiscountHomeOldItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The item is created with no parent and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDiscountHomeOldItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the item root, not the parent, which bind
        // needs. Attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.layout_discount_home_old_item, viewGroup, false);
        // A true flag with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Fields are assigned in the same order as the parameters. Unlike the coupon layout binding,
     * this order matches the field declarations.
     */
    public LayoutDiscountHomeOldItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clItem, @NonNull AppCompatImageView imgClaimed, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.clItem = clItem;
        this.imgClaimed = imgClaimed;
        this.ivIcon = ivIcon;
        this.tvHint = tvHint;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutDiscountHomeOldItemBinding bind(@NonNull View view) {
        // A root that is not a ConstraintLayout fails here with ClassCastException, before any
        // lookup runs.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // i is updated before each lookup, so when the chain falls through it holds the id that
        // was not found. If tv_info is missing, for example, i ends as R.id.tv_info and tv_title
        // is never searched.
        int i = R.id.cl_item;
        // Children are searched below the root; the root's own id is not matched.
        ConstraintLayout clItem = ViewBindings.findChildViewById(view, R.id.cl_item);
        if (clItem != null) {
            i = R.id.img_claimed;
            AppCompatImageView imgClaimed = ViewBindings.findChildViewById(view, R.id.img_claimed);
            if (imgClaimed != null) {
                i = R.id.iv_icon;
                AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
                if (ivIcon != null) {
                    i = R.id.tv_hint;
                    AppCompatTextView tvHint = ViewBindings.findChildViewById(view, R.id.tv_hint);
                    if (tvHint != null) {
                        i = R.id.tv_info;
                        AppCompatTextView tvInfo = ViewBindings.findChildViewById(view, R.id.tv_info);
                        if (tvInfo != null) {
                            i = R.id.tv_title;
                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                return new LayoutDiscountHomeOldItemBinding(
                                        rootLayout,
                                        rootLayout,
                                        clItem,
                                        imgClaimed,
                                        ivIcon,
                                        tvHint,
                                        tvInfo,
                                        tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when a required child is absent. getResourceName turns id i into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
