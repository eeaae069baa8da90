/*
 * Binds a layout whose only kept view is its ConstraintLayout root. bind just wraps the given
 * view, with no child lookups. The inflate overloads build the layout, add it to a parent only
 * when asked, and then bind it.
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

public final class FragmentDisasterRecoveryBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public FragmentDisasterRecoveryBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @NonNull
    public static FragmentDisasterRecoveryBinding bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView. A view that is not a
        // ConstraintLayout fails at the cast instead.
        if (view != null) {
            return new FragmentDisasterRecoveryBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentDisasterRecoveryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentDisasterRecoveryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, supplies layout parameters without attaching. A true flag with a
        // null parent throws at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_disaster_recovery, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
