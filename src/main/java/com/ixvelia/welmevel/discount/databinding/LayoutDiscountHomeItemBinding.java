/*
 * Holds typed references to the views of the discount home item layout. Either inflate overload
 * creates the layout, optionally adds it to a parent, and passes it to bind. bind looks up each
 * required child by id and throws, naming the first view it cannot find. The root ConstraintLayout
 * is kept twice, as rootView and rootLayout, and getRoot returns it.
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

public final class LayoutDiscountHomeItemBinding implements ViewBinding {
    /**
     * Same object as rootLayout: bind passes the cast root view for both constructor arguments.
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
    public static LayoutDiscountHomeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and no attaching, the root's layout params are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDiscountHomeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so that inflate returns the item itself. With true it would
        // return the parent, and bind would then look for the children in the wrong view.
        View inflate = layoutInflater.inflate(R.layout.layout_discount_home_item, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws NullPointerException. The
        // one-argument overload passes null together with false, so it never reaches this call.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Callers building the binding by hand should pass the same ConstraintLayout as rootView and
     * rootLayout, matching what bind does.
     */
    public LayoutDiscountHomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clItem, @NonNull AppCompatImageView imgClaimed, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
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
    public static LayoutDiscountHomeItemBinding bind(@NonNull View view) {
        // The root itself must be a ConstraintLayout; any other type throws ClassCastException
        // before any child is looked up.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // i always holds the id of the lookup in progress, so the exception below names the first
        // missing view. For example, if cl_item is found but img_claimed is not, the chain stops
        // with i set to R.id.img_claimed.
        int i = R.id.cl_item;
        // The search runs over the descendants of the root, not the root itself. A null result
        // skips every later lookup.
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
                                return new LayoutDiscountHomeItemBinding(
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
        // Reached only when one of the six lookups returned null. The message gives the resource
        // name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
