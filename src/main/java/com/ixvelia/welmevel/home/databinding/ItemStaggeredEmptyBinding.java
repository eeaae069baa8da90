/*
 * Wraps the root of the item_staggered_empty layout. bind checks that a tv_empty view exists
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

public final class ItemStaggeredEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemStaggeredEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the following addView attaches only on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_staggered_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredEmptyBinding bind(@NonNull View rootView) {
    // Presence of tv_empty is the only condition bind enforces besides the root's class.
    int id = R.id.tv_empty;
    AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only the root is kept, so it must be a ConstraintLayout or this cast throws
    // ClassCastException.
    return new ItemStaggeredEmptyBinding((ConstraintLayout) rootView);
  }
}
