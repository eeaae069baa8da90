/*
 * Wraps the layout_home_hotel_rank_tag view tree and keeps only two references: the
 * ConstraintLayout root and one text view. inflate creates the tree and hands it to bind. bind
 * requires three children, iv_left, iv_right and tv_tag_name, to be present even though only the
 * text view is stored. A missing child ends binding with a NullPointerException naming its id.
 */
package com.ixvelia.welmevel.home.databinding;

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

import com.ixvelia.welmevel.home.R;

public final class LayoutHomeHotelRankTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tagNameView;

    public LayoutHomeHotelRankTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tagNameView) {
        this.rootView = rootView;
        this.tagNameView = tagNameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout at the top of the tree, the one to add to a parent.
        return rootView;
    }

    @NonNull
    public static LayoutHomeHotelRankTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned unattached and has no LayoutParams from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeHotelRankTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation. When attachToParent is true, parent must be
        // non-null, because addView is called on it below.
        View root = inflater.inflate(R.layout.layout_home_hotel_rank_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeHotelRankTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // lookup runs.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            // Both image views must be present, but neither is stored. Their lookups only decide
            // whether binding goes on or fails.
            id = R.id.iv_left;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_tag_name;
            AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // Only the root and tvTagName reach the constructor; the image views found above are
            // discarded.
            return new LayoutHomeHotelRankTagBinding(cl, tvTagName);
        }
        // id names whichever lookup failed, for example the first of iv_left and iv_right that is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
