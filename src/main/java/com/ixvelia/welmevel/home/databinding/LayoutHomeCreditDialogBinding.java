/*
 * Inflates or wraps the layout_home_credit_dialog view tree and keeps three of its views in final
 * typed fields, so callers reach them without repeated lookups. Both inflate overloads pass the
 * new tree to bind. bind checks that each required child id is present and throws a
 * NullPointerException that names the first missing one. getRoot returns the outermost view, which
 * is the one to add to a window or parent.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class LayoutHomeCreditDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView. bind casts the root itself and passes it twice, so it
     * is never a separate child view.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleView;

    public LayoutHomeCreditDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeCreditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater supplies no LayoutParams, so size attributes on the
        // layout's outer element are ignored until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeCreditDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the result is the layout's own root and not parent, and
        // attaching is done by hand below. If attachToParent is true, parent must not be null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_home_credit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeCreditDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // icon_top only has to exist; it is not stored in any field. The order of lookups
            // decides which id the error reports when several are missing.
            id = R.id.icon_top;
            TextView iconTop = ViewBindings.findChildViewById(rootView, id);
            if (iconTop == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout this throws ClassCastException instead of the
            // missing-id error. The cast runs only after icon_top has been found.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new LayoutHomeCreditDialogBinding((ConstraintLayout) rootView, containerLayout,
                    recyclerView, titleView);
        }
        // id still holds the lookup that failed. For example, if icon_top is found but rv_list is
        // absent, the message ends in the package:id/rv_list form returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
