/*
 * Binds the system settings screen and exposes its root, the network detection item row and the
 * toolbar. Both inflate overloads funnel into bind. A layout that lacks any of the seven IDs bind
 * checks, or whose root is not a ConstraintLayout, therefore fails at creation of the binding
 * rather than at first use of a field.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class ActivitySettingSystemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemNetworkDetection;

  @NonNull
  public final Toolbar toolbar;

  public ActivitySettingSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemNetworkDetection, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.itemNetworkDetection = itemNetworkDetection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and the root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root instead of parent. Attaching
    // happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSystemBinding bind(@NonNull View rootView) {
    // Every listed child must exist; otherwise the first missing ID is reported.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing ID is reported
    // even when several are absent.
    missingId: {
      id = R.id.item_network_detection;
      ConstraintLayout itemNetworkDetection = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkDetection == null) {
        break missingId;
      }

      // layout_toolbar, line_top, ll_list, toolbar_title and tv_name must all be present, yet only
      // item_network_detection and toolbar reach the constructor.
      id = R.id.layout_toolbar;
      LinearLayoutCompat layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.line_top;
      TextView lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only after all seven lookups return non-null. The cast additionally
      // requires a ConstraintLayout root.
      return new ActivitySettingSystemBinding((ConstraintLayout) rootView, itemNetworkDetection,
          toolbar);
    }
    // id holds whichever lookup failed. For example, a missing tv_name yields a message ending in
    // that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
