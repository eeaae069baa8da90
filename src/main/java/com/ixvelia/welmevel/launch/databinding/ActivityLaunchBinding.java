/*
 * View binding for the launch layout. inflate builds the view tree and bind looks up the loading
 * animation by ID, failing fast if it is absent. The result keeps the root ConstraintLayout and
 * that animation view for direct access.
 */
package com.ixvelia.welmevel.launch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvelia.welmevel.launch.R;

public final class ActivityLaunchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView loadingView;

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so bind always receives the layout's own root, then
        // attaches it by hand if asked; viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_launch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ActivityLaunchBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView) {
        this.root = constraintLayout;
        this.loadingView = lottieAnimationView;
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View view) {
        int i = R.id.iv_loading;
        // A missing iv_loading gives null, which leads to the exception below naming that ID; the
        // root is cast, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            return new ActivityLaunchBinding((ConstraintLayout) view, lottieAnimationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
