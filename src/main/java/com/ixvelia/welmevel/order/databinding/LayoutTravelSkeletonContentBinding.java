/*
 * Binds the skeleton content layout, whose root is a NestedScrollView and which exposes no child
 * views. The two inflate overloads inflate layout_travel_skeleton_content and pass the result to
 * bind, which only validates the root and casts it.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.order.R;

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelSkeletonContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public static LayoutTravelSkeletonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, the addView call below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_travel_skeleton_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelSkeletonContentBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception named rootView, because the annotation alone does
    // not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a NestedScrollView, this cast throws ClassCastException.
    NestedScrollView rootScrollView = (NestedScrollView) rootView;

    return new LayoutTravelSkeletonContentBinding(rootScrollView);
  }

  public LayoutTravelSkeletonContentBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
