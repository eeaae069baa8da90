/*
 * Binds a layout with no child lookups and exposes only its root ConstraintLayout, under both
 * rootView and rootLayout. inflate produces the tree and delegates to bind, which checks that the
 * view is non-null and casts it.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.mine.R;

public final class MineItemBalanceNoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public MineItemBalanceNoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Both fields receive the same reference.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemBalanceNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBalanceNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_item_balance_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBalanceNoBinding bind(@NonNull View rootView) {
    // Having no children to look up, bind checks only its argument and throws a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The given view must be a ConstraintLayout or the cast throws ClassCastException.
    return new MineItemBalanceNoBinding((ConstraintLayout) rootView);
  }
}
