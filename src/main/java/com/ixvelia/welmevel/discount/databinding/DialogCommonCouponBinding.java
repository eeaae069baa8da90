/*
 * View binding for the dialog_common_coupon layout. It inflates the layout, looks up seven
 * required children by ID, and exposes them together with the root ConstraintLayout as final
 * fields. Both inflate overloads end in bind, which either returns a complete binding or throws
 * when a child is absent, so no field of a binding produced this way is null. getRoot hands the
 * top view to whatever displays it.
 */
package com.ixvelia.welmevel.discount.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvelia.welmevel.discount.R;

import org.libpag.PAGView;

/**
 * Provides access to a type-safe view reference for a layout resource.
 */
public final class DialogCommonCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvAd;

    /**
     * A child container found by the view_content ID, distinct from root, which is the inflated
     * view itself.
     */
    @NonNull
    public final ConstraintLayout viewContent;

    @NonNull
    public final ImageView viewImg;

    @NonNull
    public final LottieAnimationView viewLottie;

    @NonNull
    public final PAGView viewPag;

    @NonNull
    public final View viewStatus;

    @NonNull
    public static DialogCommonCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no parent-derived layout params and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attaching stays false here and is done by the addView below, so the view is added at
        // most once.
        View view = inflater.inflate(R.layout.dialog_common_coupon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public DialogCommonCouponBinding(ConstraintLayout root, ImageView imgClose, TextView tvAd,
            ConstraintLayout viewContent, ImageView viewImg, LottieAnimationView viewLottie, PAGView viewPag,
            View viewStatus) {
        this.root = root;
        this.imgClose = imgClose;
        this.tvAd = tvAd;
        this.viewContent = viewContent;
        this.viewImg = viewImg;
        this.viewLottie = viewLottie;
        this.viewPag = viewPag;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static DialogCommonCouponBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the chain stops it still holds the ID that
        // was not found. For example, if img_close and tv_ad exist but view_content does not, the
        // error names view_content and the later lookups never run.
        int id = R.id.img_close;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgClose != null) {
            id = R.id.tv_ad;
            TextView tvAd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAd != null) {
                id = R.id.view_content;
                ConstraintLayout viewContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (viewContent != null) {
                    id = R.id.view_img;
                    ImageView viewImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (viewImg != null) {
                        id = R.id.view_lottie;
                        LottieAnimationView viewLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView,
                                id);
                        if (viewLottie != null) {
                            id = R.id.view_pag;
                            PAGView viewPag = (PAGView) ViewBindings.findChildViewById(rootView, id);
                            if (viewPag != null) {
                                id = R.id.view_status;
                                View viewStatus = ViewBindings.findChildViewById(rootView, id);
                                if (viewStatus != null) {
                                    // Reached only when all seven lookups succeed. rootView is
                                    // cast to ConstraintLayout here, so the layout's top element
                                    // must be one.
                                    return new DialogCommonCouponBinding((ConstraintLayout) rootView, imgClose, tvAd,
                                            viewContent, viewImg, viewLottie, viewPag, viewStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the qualified name, for example one ending in id/view_content,
        // and that name is appended to the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
