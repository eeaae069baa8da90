/*
 * Wraps the loading layout, whose only bound view is its FrameLayout root. inflate builds
 * layout_travel_loading, and bind casts the root without looking up any children.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutTravelLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit null check is the only guard, turning a null
    // argument into a NullPointerException with message rootView. A root that is not a FrameLayout
    // instead throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTravelLoadingBinding((FrameLayout) rootView);
  }
}
