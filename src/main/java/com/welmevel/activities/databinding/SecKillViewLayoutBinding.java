/*
 * View binding for sec_kill_view_layout. bind checks that tv_more, tv_title and vp_sec_kill exist
 * under the root, but the binding keeps only the root, so callers must look up those children
 * themselves.
 */
package com.welmevel.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welmevel.activities.R;

public final class SecKillViewLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    @NonNull
    public static SecKillViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecKillViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.sec_kill_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public SecKillViewLayoutBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static SecKillViewLayoutBinding bind(@NonNull View root) {
        int id = R.id.tv_more;
        // The casts only state the expected types; a child found with one of these ids but of a
        // different class throws ClassCastException.
        if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) != null) {
            id = R.id.tv_title;
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) != null) {
                id = R.id.vp_sec_kill;
                if ((ViewPager2) ViewBindings.findChildViewById(root, id) != null) {
                    return new SecKillViewLayoutBinding((ConstraintLayout) root);
                }
            }
        }
        // id holds the first of the three required ids that was not found, checked in the order
        // tv_more, tv_title, vp_sec_kill.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
