/*
 * Binds the item_exit layout. bind needs a TextView with id close under the FrameLayout root, and
 * otherwise throws a NullPointerException naming that id. The binding then exposes only the root.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.AppResources;

public final class ItemExitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemExitBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExitBinding bind(@NonNull View rootView) {
    // With one required view, the check and the throw sit inline instead of in a labeled block.
    int id = AppResources.id.close;
    TextView close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the item_exit root to be a FrameLayout, or ClassCastException is thrown.
    return new ItemExitBinding((FrameLayout) rootView);
  }
}
