/*
 * Binds the layout_star_two layout. inflate inflates it, attaches it when asked, then passes the
 * root to bind. bind requires both star images among the root's children but keeps only the
 * selection image alongside the root. When a lookup fails, bind throws a NullPointerException
 * carrying the resource name of the id it was looking for.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hotelentrance.R;

public final class LayoutStarTwoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView twoStarSelect;

    public LayoutStarTwoBinding(ConstraintLayout rootView, ImageView twoStarSelect) {
        this.rootView = rootView;
        this.twoStarSelect = twoStarSelect;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStarTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStarTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params.
        // Attaching, if asked, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_star_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStarTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException first.
            ConstraintLayout twoStarLayout = (ConstraintLayout) rootView;

            // The star image is required in the layout but not kept in the binding.
            id = R.id.iv_two_star_0;
            ImageView twoStarZero = ViewBindings.findChildViewById(rootView, id);
            if (twoStarZero == null) {
                break missingId;
            }

            id = R.id.iv_two_star_select;
            ImageView twoStarSelect = ViewBindings.findChildViewById(rootView, id);
            if (twoStarSelect == null) {
                break missingId;
            }

            return new LayoutStarTwoBinding(twoStarLayout, twoStarSelect);
        }
        // Reached only through a break, where id is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
