/*
 * Binds the keyboard_popup_window layout and exposes only its ConstraintLayout root; either
 * inflate overload creates the tree and passes it to bind, which checks no child views.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.pay.R;

public final class KeyboardPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public KeyboardPopupWindowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.keyboard_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupWindowBinding bind(@NonNull View rootView) {
    // A null root would pass the cast silently, so it is rejected here with a message naming the
    // argument; a non-null root of another type fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KeyboardPopupWindowBinding((ConstraintLayout) rootView);
  }
}
