/*
 * Holds typed references into a layout_home_entrance_common_item view tree: the root, kept twice,
 * plus an image view and two text views. Callers either inflate the resource through inflate or
 * hand an existing view to bind. bind performs every lookup once, so later access is a plain field
 * read. A required child that is absent stops binding with a NullPointerException naming its
 * resource id, and a root that is not a ConstraintLayout stops it with a ClassCastException.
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

public final class LayoutHomeEntranceCommonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is not a child view. It is the root object again, the same reference as rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView entranceView;

    @NonNull
    public final AppCompatTextView labelView;

    public LayoutHomeEntranceCommonItemBinding(@NonNull ConstraintLayout rootView,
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
        return rootView;
    }

    @NonNull
    public static LayoutHomeEntranceCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and attachToParent false. The returned root is then
        // detached and has no container-supplied LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeEntranceCommonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here without attaching lets the root take LayoutParams suited to that
        // parent. A null parent combined with attachToParent true makes the addView below throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_home_entrance_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEntranceCommonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means the type of the root is checked before any child lookup takes
            // place.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            // Each of the three ids is required. A null result breaks out of the labelled block
            // with id left at the id that failed.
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

            id = R.id.tv_entrance_label;
            AppCompatTextView tvEntranceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEntranceLabel == null) {
                break missingId;
            }

            // Reaching this point means all three lookups succeeded, so every field of the new
            // binding is non-null.
            return new LayoutHomeEntranceCommonItemBinding((ConstraintLayout) rootView, cl,
                    ivEntrance, tvEntrance, tvEntranceLabel);
        }
        // The message carries the full resource name of the id that failed, for example one ending
        // in id/iv_entrance when the image view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
