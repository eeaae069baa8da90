/*
 * View binding for the lego hover demo layout. Like the plain demo binding, it keeps only the root
 * ConstraintLayout but still requires a tv_test child before building.
 */
package com.ixvelia.welmevel.lego.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.lego.R;

public final class LayoutLegoHoverDemoBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public static LayoutLegoHoverDemoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutLegoHoverDemoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind gets this layout's root; a true z needs a non-null
        // viewGroup, or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.layout_lego_hover_demo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LayoutLegoHoverDemoBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @NonNull
    public static LayoutLegoHoverDemoBinding bind(@NonNull View view) {
        int i = R.id.tv_test;
        // tv_test is looked up only to check that it exists and is then discarded. Its absence
        // throws with the resource name, and the root must be a ConstraintLayout for the cast to
        // succeed.
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
            return new LayoutLegoHoverDemoBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
