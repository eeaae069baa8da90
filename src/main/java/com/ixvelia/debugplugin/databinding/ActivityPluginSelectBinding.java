/*
 * Gives typed access to the activity_plugin_select layout, with layout and ids taken from
 * AppResources. bind checks five child ids under the ConstraintLayout root in order. It stops at
 * the first absent one and throws with that view's resource name. Otherwise it builds the binding
 * from the back image, the values list and two text views.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.AppResources;

public final class ActivityPluginSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RecyclerView rvPluginValues;

  @NonNull
  public final TextView tvAddPlugin;

  @NonNull
  public final TextView tvTitle;

  public ActivityPluginSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleBack, @NonNull RecyclerView rvPluginValues,
      @NonNull TextView tvAddPlugin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.rvPluginValues = rvPluginValues;
    this.tvAddPlugin = tvAddPlugin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPluginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPluginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is resolved through AppResources.layout, so AppResources must define
    // activity_plugin_select for this to compile.
    View root = inflater.inflate(AppResources.layout.activity_plugin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPluginSelectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The ids are checked in this order: back image, values list, top layout, add text, title.
      // When several views are absent, the exception names the first one in that order.
      id = AppResources.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = AppResources.id.rv_plugin_values;
      RecyclerView rvPluginValues = ViewBindings.findChildViewById(rootView, id);
      if (rvPluginValues == null) {
        break missingId;
      }

      id = AppResources.id.top_layout;
      // findChildViewById returns a generic type, and assigning it to RelativeLayout casts it. A
      // view of a different class at top_layout therefore throws ClassCastException here.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.id.tv_add_plugin;
      TextView tvAddPlugin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlugin == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor: back image, values list, add text, then
      // title.
      return new ActivityPluginSelectBinding((ConstraintLayout) rootView, ivTitleBack,
          rvPluginValues, tvAddPlugin, tvTitle);
    }
    // Runs only after a break. id is the id that was just looked up and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
