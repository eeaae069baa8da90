/*
 * Wraps the root LinearLayoutCompat of home_block_nav_grid_view. The layout has no child views to
 * look up. bind only rejects a null root and casts it, and the inflate overloads pass their
 * inflated view to bind.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.home.R;

public final class HomeBlockNavGridViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public HomeBlockNavGridViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlockNavGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBlockNavGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_block_nav_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockNavGridViewBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this explicit test is the only early failure for a null root,
    // and it throws before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayoutCompat fails here with ClassCastException.
    return new HomeBlockNavGridViewBinding((LinearLayoutCompat) rootView);
  }
}
