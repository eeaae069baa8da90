/*
 * Binds layout_travel_card_other_item, whose root is a FrameLayout with no required children.
 * inflate builds the tree, and bind only null-checks and casts the root, so the binding exposes
 * nothing but the root.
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

public final class LayoutTravelCardOtherItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public static LayoutTravelCardOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The add below happens when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_card_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardOtherItemBinding bind(@NonNull View rootView) {
    // No children are looked up, so this check and the cast below are the only validation. A null
    // root gives NullPointerException, and a root that is not a FrameLayout gives
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTravelCardOtherItemBinding((FrameLayout) rootView);
  }

  public LayoutTravelCardOtherItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
