/*
 * Binds the layout_home_entrance view tree to five final fields: the root twice, as rootView and
 * containerLayout, plus one image view and two text views. inflate builds the tree from the
 * resource and passes it to bind, and bind can also wrap a tree that was already inflated. bind
 * casts the root first, then requires iv_entrance, tv_entrance and tv_entrance_label in that
 * order. It throws a NullPointerException naming the first id that is absent.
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

public final class LayoutHomeEntranceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This holds the same ConstraintLayout as rootView, because bind passes the cast root for
     * both.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView entranceView;

    @NonNull
    public final AppCompatTextView labelView;

    public LayoutHomeEntranceBinding(@NonNull ConstraintLayout rootView,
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
    public static LayoutHomeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // This gives a detached root with no parent, so LayoutParams declared on the layout's
        // outer element are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The view is added below only when attachToParent is true, and
        // that path needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEntranceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // instead of the missing-id error.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.iv_entrance;
            AppCompatImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
            if (ivEntrance == null) {
                break missingId;
            }

            // Order matters for the error. If tv_entrance and tv_entrance_label are both missing,
            // only tv_entrance appears in the message.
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

            return new LayoutHomeEntranceBinding((ConstraintLayout) rootView, cl, ivEntrance,
                    tvEntrance, tvEntranceLabel);
        }
        // id holds whichever lookup broke out of the block. getResourceName turns it into a
        // readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
