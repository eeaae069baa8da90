/*
 * Binds the activity_plugin_menu layout. bind checks, in a fixed order, that a back image, a
 * RecyclerView and a top RelativeLayout exist under the ConstraintLayout root. It throws, naming
 * the first absent id. The binding exposes only the root, so callers reach the children through
 * getRoot.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.R;

public final class ActivityPluginMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityPluginMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleBack) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPluginMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPluginMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike some sibling bindings, this one uses R.layout and R.id rather than AppResources. The
    // inflated root goes to bind unchanged.
    View root = inflater.inflate(R.layout.activity_plugin_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPluginMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.rv_plugins;
      RecyclerView rvPlugins = ViewBindings.findChildViewById(rootView, id);
      if (rvPlugins == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The found view is assigned to a RelativeLayout, which adds a cast. A view of another type
      // at top_layout fails with ClassCastException rather than being reported as missing.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ActivityPluginMenuBinding((ConstraintLayout) rootView, ivTitleBack);
    }
    // id holds the id whose lookup returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
