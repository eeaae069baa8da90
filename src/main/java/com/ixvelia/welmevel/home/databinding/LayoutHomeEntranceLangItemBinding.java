/*
 * Gives typed access to the layout_home_entrance_lang_item view tree through final fields: the
 * root, held twice, one image view and two text views. inflate creates the tree from the layout
 * resource and bind attaches names to its views. Callers with their own inflated view can call
 * bind directly. bind either returns a binding whose fields are all set or throws, naming the
 * first required id that is missing.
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

public final class LayoutHomeEntranceLangItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView. bind passes the cast root as both arguments.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView entranceView;

    @NonNull
    public final AppCompatTextView labelView;

    public LayoutHomeEntranceLangItemBinding(@NonNull ConstraintLayout rootView,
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
        // This is the top ConstraintLayout of the layout, never the parent given to inflate.
        return rootView;
    }

    @NonNull
    public static LayoutHomeEntranceLangItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent and attach default to null and false. The resulting root carries no LayoutParams
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeEntranceLangItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; adding to parent happens below and only on request. That path
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_home_entrance_lang_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEntranceLangItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast precedes the lookups, so a root of another class fails with
            // ClassCastException and not with the missing-id message.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.iv_entrance;
            AppCompatImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
            if (ivEntrance == null) {
                break missingId;
            }

            id = R.id.tv_entrance;
            AppCompatTextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
            if (tvEntrance == null) {
                break missingId;
            }

            // tv_entrance_label is the last check. It is reported only when iv_entrance and
            // tv_entrance were both found.
            id = R.id.tv_entrance_label;
            AppCompatTextView tvEntranceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEntranceLabel == null) {
                break missingId;
            }

            return new LayoutHomeEntranceLangItemBinding((ConstraintLayout) rootView, cl, ivEntrance,
                    tvEntrance, tvEntranceLabel);
        }
        // The exception text comes from id, which the failing lookup left set, converted to its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
