/*
 * Binds the item_plugin layout. bind checks that an icon ImageView and a name TextView exist under
 * the root, and casts the root to LinearLayout between the two lookups. A missing view throws a
 * NullPointerException naming its resource. The binding exposes only the root.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.AppResources;

public final class ItemPluginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemPluginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast between the two lookups. So a missing icon is reported first, while a
      // non-LinearLayout root throws ClassCastException before name is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = AppResources.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // layout is the same object as rootView, already cast above, so no second cast is needed.
      return new ItemPluginBinding(layout);
    }
    // id is either icon or name, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
