/*
 * Wraps the item_new_home_search_flipper layout, whose root view is itself the text view. bind
 * does no child lookups and only checks and casts the root.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.home.R;

public final class ItemNewHomeSearchFlipperBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public ItemNewHomeSearchFlipperBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewHomeSearchFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewHomeSearchFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_new_home_search_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewHomeSearchFlipperBinding bind(@NonNull View rootView) {
    // The message is just "rootView", unlike the id-based messages from bind methods that search
    // children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppCompatTextView.
    return new ItemNewHomeSearchFlipperBinding((AppCompatTextView) rootView);
  }
}
