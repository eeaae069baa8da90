/*
 * Wraps the root of the item_home_search_flipper layout. bind checks that a tv_search view exists
 * beneath it and throws a NullPointerException naming that id if it does not.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class ItemHomeSearchFlipperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemHomeSearchFlipperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_search_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchFlipperBinding bind(@NonNull View rootView) {
    // With a single required id, no labelled block is needed; the check and the error are inline.
    int id = R.id.tv_search;
    AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
    if (tvSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only the root is kept, so it must be a ConstraintLayout or the cast throws
    // ClassCastException.
    return new ItemHomeSearchFlipperBinding((ConstraintLayout) rootView);
  }
}
