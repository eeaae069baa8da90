/*
 * Wraps layout_rec_list_other_item, whose root is a ConstraintLayout, in a binding that has no
 * child fields. bind checks only the root view itself, so any inflated view of that type is
 * accepted.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.home.R;

public final class LayoutRecListOtherItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public static LayoutRecListOtherItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutRecListOtherItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so that viewGroup only supplies layout params, and
        // leaves attaching to the check below.
        View inflate = layoutInflater.inflate(R.layout.layout_rec_list_other_item, viewGroup, false);
        // When z is true, viewGroup must be non-null, because the view is added to it here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LayoutRecListOtherItemBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRecListOtherItemBinding bind(@NonNull View view) {
        // A null view produces a NullPointerException naming rootView, instead of a binding with a
        // null root.
        if (view != null) {
            // A root of any other view type makes this cast throw ClassCastException.
            return new LayoutRecListOtherItemBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
