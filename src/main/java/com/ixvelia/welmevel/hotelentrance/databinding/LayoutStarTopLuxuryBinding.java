/*
 * Wraps the views of the layout_star_top_luxury layout. The inflate methods inflate it, attach it
 * to a parent when asked, and hand the root to bind, which also serves callers whose layout is
 * already inflated. bind looks up each required child by id and builds the binding from the root,
 * the selection image and the text view. A lookup that finds nothing stops the build and throws a
 * NullPointerException naming the missing id's resource name.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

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

import com.ixvelia.welmevel.hotelentrance.R;

public final class LayoutStarTopLuxuryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView topLuxurySelect;
    public final TextView topLuxuryText;

    public LayoutStarTopLuxuryBinding(ConstraintLayout rootView, ImageView topLuxurySelect,
            TextView topLuxuryText) {
        this.rootView = rootView;
        this.topLuxurySelect = topLuxurySelect;
        this.topLuxuryText = topLuxuryText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStarTopLuxuryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStarTopLuxuryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply, and attaching is left to the next
        // step. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_star_top_luxury, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStarTopLuxuryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than with the missing-view error.
            ConstraintLayout topLuxuryLayout = (ConstraintLayout) rootView;

            // The star image is required in the layout but not kept in the binding.
            id = R.id.iv_star_top_luxury;
            ImageView topLuxuryStar = ViewBindings.findChildViewById(rootView, id);
            if (topLuxuryStar == null) {
                break missingId;
            }

            id = R.id.iv_top_luxury_select;
            ImageView topLuxurySelect = ViewBindings.findChildViewById(rootView, id);
            if (topLuxurySelect == null) {
                break missingId;
            }

            id = R.id.tv_star_top_luxury;
            TextView topLuxuryText = ViewBindings.findChildViewById(rootView, id);
            if (topLuxuryText == null) {
                break missingId;
            }

            return new LayoutStarTopLuxuryBinding(topLuxuryLayout, topLuxurySelect, topLuxuryText);
        }
        // id still holds the last id tried, which is the one not found. For example, a layout
        // lacking tv_star_top_luxury passes both image checks and reports that text view's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
