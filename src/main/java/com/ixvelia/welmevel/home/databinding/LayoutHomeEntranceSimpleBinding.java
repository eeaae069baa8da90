/*
 * Binds the layout_home_entrance_simple view tree, whose root is a LinearLayout, to final fields:
 * the root twice, an image view and two text views. inflate builds the tree and passes it to bind,
 * or a caller can bind an existing tree. bind checks four required children in a fixed order, and
 * cv_left is among them even though no field keeps it. The first missing id ends binding with a
 * NullPointerException.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class LayoutHomeEntranceSimpleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This holds the root LinearLayout, the same reference as rootView. It is not the view found
     * under cv_left.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView entranceView;

    @NonNull
    public final AppCompatTextView labelView;

    public LayoutHomeEntranceSimpleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull AppCompatImageView iconView,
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
    public static LayoutHomeEntranceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the no-parent variant, so the returned root is detached and its outer layout
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeEntranceSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the root is added to parent below only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home_entrance_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeEntranceSimpleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the root is not a LinearLayout, this throws ClassCastException before any child
            // is checked.
            LinearLayout ll = (LinearLayout) rootView;

            // cv_left must be present, and it must be a LinearLayout, as the declared variable
            // type requires. It is only checked here and is dropped once bind returns.
            id = R.id.cv_left;
            LinearLayout cvContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }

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

            // Four lookups in a row mean that, for example, a layout missing both cv_left and
            // tv_entrance reports only cv_left.
            id = R.id.tv_entrance_label;
            AppCompatTextView tvEntranceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEntranceLabel == null) {
                break missingId;
            }

            // The root is passed for both the rootView and containerLayout parameters; cvContainer
            // is not passed on.
            return new LayoutHomeEntranceSimpleBinding((LinearLayout) rootView, ll, ivEntrance,
                    tvEntrance, tvEntranceLabel);
        }
        // id is the id of the lookup that failed, turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
