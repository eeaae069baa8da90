/*
 * Binds the item_group_title layout. bind requires a TextView with id tv_title_name under the
 * LinearLayout root and throws naming it if absent. Otherwise it wraps the root, the only view the
 * binding exposes.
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

public final class ItemGroupTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemGroupTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own root. That is the value bind
    // needs to cast to LinearLayout.
    View root = inflater.inflate(AppResources.layout.item_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTitleBinding bind(@NonNull View rootView) {
    // A single lookup. A view of another type at tv_title_name throws ClassCastException from the
    // assignment rather than the NullPointerException below.
    int id = AppResources.id.tv_title_name;
    TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
    if (tvTitleName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new ItemGroupTitleBinding((LinearLayout) rootView);
  }
}
