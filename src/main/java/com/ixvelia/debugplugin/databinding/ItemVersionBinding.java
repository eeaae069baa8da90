/*
 * Binds the item_version layout. bind requires a TextView with id version under the LinearLayout
 * root and throws a NullPointerException naming that id if absent. The binding keeps only the
 * root.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.AppResources;

public final class ItemVersionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemVersionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from AppResources.layout. With attachToRoot false the item is not added to
    // parent until the check below.
    View root = inflater.inflate(AppResources.layout.item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionBinding bind(@NonNull View rootView) {
    // The only required child. Its absence stops bind before any binding object is made.
    int id = AppResources.id.version;
    TextView version = ViewBindings.findChildViewById(rootView, id);
    if (version == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to LinearLayout requires that type at the root of item_version.
    return new ItemVersionBinding((LinearLayout) rootView);
  }
}
