/*
 * View binding for dialog_layout_business_coupon_details that inflates the layout and exposes its
 * root plus seven named children as final fields. bind walks eleven lookups in a fixed order, from
 * btn_done down to view_line. It keeps seven results and checks four others only for presence, and
 * the first null stops the walk and becomes the error. In any binding made by bind, root and
 * container are both set from the cast rootView and so refer to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;
import com.ixvelia.welmevel.widget.FleTextView;

/**
 * Provides access to a type-safe view reference for a layout resource.
 */
public final class DialogLayoutBusinessCouponDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FleTextView btnDone;

    @NonNull
    public final AppCompatTextView codeLine;

    /**
     * Set from the same rootView as root when the binding is created through bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView tvCode;

    @NonNull
    public final AppCompatTextView tvCopy;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvRulesDetail;

    @NonNull
    public final AppCompatTextView tvValidityPeriod;

    @NonNull
    public static DialogLayoutBusinessCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutBusinessCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so a given parent only supplies layout params until
        // the explicit addView.
        View view = inflater.inflate(R.layout.dialog_layout_business_coupon_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public DialogLayoutBusinessCouponDetailsBinding(ConstraintLayout root, FleTextView btnDone,
            AppCompatTextView codeLine, ConstraintLayout container, AppCompatTextView tvCode, AppCompatTextView tvCopy,
            AppCompatTextView tvInfo, AppCompatTextView tvRulesDetail, AppCompatTextView tvValidityPeriod) {
        this.root = root;
        this.btnDone = btnDone;
        this.codeLine = codeLine;
        this.container = container;
        this.tvCode = tvCode;
        this.tvCopy = tvCopy;
        this.tvInfo = tvInfo;
        this.tvRulesDetail = tvRulesDetail;
        this.tvValidityPeriod = tvValidityPeriod;
    }

    @NonNull
    public static DialogLayoutBusinessCouponDetailsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup target throughout, so the error after the chain can name
        // the exact missing view.
        int id = R.id.btn_done;
        FleTextView btnDone = (FleTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            id = R.id.code_line;
            AppCompatTextView codeLine = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (codeLine != null) {
                // rootView is cast only after btn_done and code_line are found, so those two are
                // reported missing before a wrong root type would raise ClassCastException.
                ConstraintLayout container = (ConstraintLayout) rootView;
                // icon_top and layout_bottom are required but discarded: these checks make sure
                // the layout contains them without giving them fields.
                id = R.id.icon_top;
                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.layout_bottom;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.tv_code;
                        AppCompatTextView tvCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvCode != null) {
                            id = R.id.tv_copy;
                            AppCompatTextView tvCopy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvCopy != null) {
                                id = R.id.tv_info;
                                AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                        id);
                                if (tvInfo != null) {
                                    id = R.id.tv_rules_detail;
                                    AppCompatTextView tvRulesDetail = (AppCompatTextView) ViewBindings
                                            .findChildViewById(rootView, id);
                                    if (tvRulesDetail != null) {
                                        // tv_rules_title is likewise checked for presence only, so
                                        // a layout without it fails here even though
                                        // tv_rules_detail was found.
                                        id = R.id.tv_rules_title;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = R.id.tv_validity_period;
                                            AppCompatTextView tvValidityPeriod = (AppCompatTextView) ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (tvValidityPeriod != null) {
                                                // Last required lookup: view_line must exist but is
                                                // not stored.
                                                id = R.id.view_line;
                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)
                                                        != null) {
                                                    // The constructor gets container twice, as root and
                                                    // as container, then the seven kept children in
                                                    // declaration order.
                                                    return new DialogLayoutBusinessCouponDetailsBinding(container,
                                                            btnDone, codeLine, container, tvCode, tvCopy, tvInfo,
                                                            tvRulesDetail, tvValidityPeriod);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view through tv_validity_period present but view_line missing, id is
        // left at view_line, so the NullPointerException message ends with that ID's qualified
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
