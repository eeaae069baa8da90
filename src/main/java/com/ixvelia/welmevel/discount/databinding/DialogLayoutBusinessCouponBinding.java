/*
 * View binding for dialog_layout_business_coupon that inflates the layout and exposes the root, a
 * FleTextView button, a RecyclerView and a title text as final fields. bind checks five children.
 * Two of them, icon_top and layout_bottom, are checked only for presence and not kept, so the
 * layout must still contain them even though no field refers to them.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;
import com.ixvelia.welmevel.widget.FleTextView;

/**
 * Provides access to a type-safe view reference for a layout resource.
 */
public final class DialogLayoutBusinessCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FleTextView btnDone;

    /**
     * Holds the same view as root, because bind passes rootView for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public static DialogLayoutBusinessCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutBusinessCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_layout_business_coupon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public DialogLayoutBusinessCouponBinding(ConstraintLayout root, FleTextView btnDone, ConstraintLayout contentLayout,
            RecyclerView rvList, AppCompatTextView tvTitle) {
        this.root = root;
        this.btnDone = btnDone;
        this.contentLayout = contentLayout;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogLayoutBusinessCouponBinding bind(@NonNull View rootView) {
        int id = R.id.btn_done;
        FleTextView btnDone = (FleTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            // The root cast sits after the btn_done check, so a missing button is reported before
            // the root's type is tested.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            // Presence check only: the found TextView is discarded, yet its absence still aborts
            // binding with icon_top in the message.
            id = R.id.icon_top;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                // The same presence-only check applies to layout_bottom, which has no field in
                // this binding.
                id = R.id.layout_bottom;
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.rv_list;
                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rvList != null) {
                        id = R.id.tv_title;
                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new DialogLayoutBusinessCouponBinding(contentLayout, btnDone, contentLayout, rvList,
                                    tvTitle);
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, with btn_done and icon_top present but
        // layout_bottom absent, id is layout_bottom and the message ends with its qualified
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
