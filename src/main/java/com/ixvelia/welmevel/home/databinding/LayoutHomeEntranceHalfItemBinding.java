/*
 * Exposes the views of the layout_home_entrance_half_item layout through final fields: the root,
 * kept twice, an image view and two text views. inflate turns the resource into a view tree and
 * delegates to bind, which can also be used on an already-inflated tree. bind resolves every child
 * once, up front. A missing required child ends binding with a NullPointerException naming its id,
 * and a root that is not a ConstraintLayout ends it with a ClassCastException.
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

public final class LayoutHomeEntranceHalfItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the root itself again; bind supplies the same cast reference for it and for
     * rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView entranceView;

    @NonNull
    public final AppCompatTextView labelView;

    public LayoutHomeEntranceHalfItemBinding(@NonNull ConstraintLayout rootView,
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
    public static LayoutHomeEntranceHalfItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the no-parent form, so the root is returned detached and without container
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeEntranceHalfItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes the root's LayoutParams but is not attached during
        // inflation. attachToParent true with a null parent throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.layout_home_entrance_half_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEntranceHalfItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root type is checked here, ahead of the children, so a wrong root type surfaces
            // as ClassCastException.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            // If a lookup returns null it breaks out of the labelled block, skipping the return;
            // id still holds the id that failed.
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

            // All three lookups succeeded to get here, so the binding is built with no null
            // fields.
            return new LayoutHomeEntranceHalfItemBinding((ConstraintLayout) rootView, cl, ivEntrance,
                    tvEntrance, tvEntranceLabel);
        }
        // The resource name of the failed id makes the exception self-describing, for example
        // ending in id/tv_entrance when that text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
