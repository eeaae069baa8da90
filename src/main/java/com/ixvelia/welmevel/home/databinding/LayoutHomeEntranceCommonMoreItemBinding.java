/*
 * Binds the layout_home_entrance_common_more_item view tree to final fields: the root, stored both
 * as rootView and as containerLayout, one image view and two text views. Both inflate overloads
 * inflate the resource without attaching during inflation, add the view to parent only on request,
 * and then call bind. bind casts the root and checks the three required children in a fixed order.
 * It returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class LayoutHomeEntranceCommonMoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the cast root itself, identical to rootView, and not a nested container.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView entranceView;

    @NonNull
    public final AppCompatTextView labelView;

    public LayoutHomeEntranceCommonMoreItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView entranceView, @NonNull AppCompatTextView labelView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.entranceView = entranceView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout at the top of the inflated tree. This is the view to add to
        // a parent or hand to a host.
        return rootView;
    }

    @NonNull
    public static LayoutHomeEntranceCommonMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the layout's outer LayoutParams are not applied, which suits a view
        // that a container will size later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeEntranceCommonMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate always returns the layout's root. When
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.layout_home_entrance_common_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEntranceCommonMoreItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException, before any
            // lookup is attempted.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.iv_entrance;
            AppCompatImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
            if (ivEntrance == null) {
                break missingId;
            }

            // The lookup order iv_entrance, tv_entrance, tv_entrance_label decides which id is
            // reported when more than one is missing.
            id = R.id.tv_entrance;
            AppCompatTextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
            if (tvEntrance == null) {
                break missingId;
            }

            id = R.id.tv_entrance_label;
            AppCompatTextView tvEntranceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEntranceLabel == null) {
                break missingId;
            }

            return new LayoutHomeEntranceCommonMoreItemBinding((ConstraintLayout) rootView, cl,
                    ivEntrance, tvEntrance, tvEntranceLabel);
        }
        // id is the id of the lookup that failed. For instance, if only tv_entrance_label is
        // absent, it is the one named in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
