/*
 * Binds the skeleton card layout, whose root is a CardView. No child views are referenced, so bind
 * only null-checks the root and casts it.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.order.R;

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelSkeletonCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public static LayoutTravelSkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelSkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false sizes the root for that parent. The manual addView
    // below then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_travel_skeleton_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelSkeletonCardBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, because the non-null
    // annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new LayoutTravelSkeletonCardBinding((CardView) rootView);
  }

  public LayoutTravelSkeletonCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
