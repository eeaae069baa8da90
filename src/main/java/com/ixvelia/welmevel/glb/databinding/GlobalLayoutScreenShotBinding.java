/*
 * View binding for the screenshot layout, whose root is a LinearLayout holding cancel, feedback
 * and share text views. inflate builds the view tree, and bind checks that all three text views
 * exist before wrapping the root. Only the root is kept as a field.
 */
package com.ixvelia.welmevel.glb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.glb.R;

public final class GlobalLayoutScreenShotBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static GlobalLayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalLayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards still lets parent
        // supply layout params; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.global_layout_screen_shot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalLayoutScreenShotBinding bind(@NonNull View rootView) {
        // id tracks the view being checked, so when a lookup fails the exception names the first
        // missing one, in the order cancel, feedback, share.
        int id = R.id.tv_screen_cancel;
        AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCancel != null) {
            id = R.id.tv_screen_feedback;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView != null) {
                id = R.id.tv_screen_share;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (appCompatTextView2 != null) {
                    // The root is cast to LinearLayout, so a layout whose root is another view
                    // type throws ClassCastException here.
                    return new GlobalLayoutScreenShotBinding((LinearLayout) rootView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public GlobalLayoutScreenShotBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
