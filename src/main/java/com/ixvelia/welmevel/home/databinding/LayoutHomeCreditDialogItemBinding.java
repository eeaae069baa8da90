/*
 * Wraps one layout_home_credit_dialog_item view tree and holds its image view and three text views
 * in final fields. inflate creates the tree from the resource and hands it to bind, and bind can
 * also be called on a view inflated elsewhere. bind looks up the four children in a fixed order
 * and either returns a binding with every field set or throws. A binding returned by bind
 * therefore never holds a null field.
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

public final class LayoutHomeCreditDialogItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView infoView;

    @NonNull
    public final AppCompatTextView lineView;

    @NonNull
    public final AppCompatTextView titleView;

    public LayoutHomeCreditDialogItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView infoView,
            @NonNull AppCompatTextView lineView, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.lineView = lineView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the layout's own root, a ConstraintLayout, never the parent passed to
        // inflate.
        return rootView;
    }

    @NonNull
    public static LayoutHomeCreditDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with no parent and no attach, so the root gets no
        // LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeCreditDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, and parent is used only for its
        // LayoutParams. When attachToParent is true with a null parent, the addView call below
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_home_credit_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeCreditDialogItemBinding bind(@NonNull View rootView) {
        int id;
        // This is a labelled block. Each failed lookup breaks out of it, skips the return, and
        // reaches the error code below with id still set to the view that was not found.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            // Lookups run in the order iv_icon, tv_info, tv_line, tv_title. If both tv_line and
            // tv_title are missing, only tv_line is reported.
            id = R.id.tv_line;
            AppCompatTextView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout. It is only checked after all four children are found.
            return new LayoutHomeCreditDialogItemBinding((ConstraintLayout) rootView, iconView,
                    infoView, lineView, titleView);
        }
        // getResourceName turns the numeric id into readable text. A missing tv_line, for example,
        // gives a name ending in id/tv_line in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
