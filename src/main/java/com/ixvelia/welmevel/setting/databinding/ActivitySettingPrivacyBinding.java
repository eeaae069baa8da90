/*
 * Builds the privacy settings screen and exposes its root, three item rows, two TextViews, two
 * switches and the toolbar as typed fields. Both inflate overloads end in bind, and callers with
 * an existing view tree can call bind directly. bind looks up eighteen child IDs in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The fields are assigned
 * once in the constructor and never change, so a binding stays tied to the single view tree it was
 * built from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class ActivitySettingPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemMainlandAds;

  @NonNull
  public final ConstraintLayout itemMainlandContent;

  @NonNull
  public final ConstraintLayout itemSystemPermissionManager;

  @NonNull
  public final TextView lineAds;

  @NonNull
  public final TextView lineContent;

  @NonNull
  public final SwitchCompat switchMainlandAds;

  @NonNull
  public final SwitchCompat switchMainlandContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view exactly as given, with no lookup and no null checks. bind is the path that
   * guarantees every argument is present and comes from the same tree.
   */
  public ActivitySettingPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemMainlandAds, @NonNull ConstraintLayout itemMainlandContent,
      @NonNull ConstraintLayout itemSystemPermissionManager, @NonNull TextView lineAds,
      @NonNull TextView lineContent, @NonNull SwitchCompat switchMainlandAds,
      @NonNull SwitchCompat switchMainlandContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.itemMainlandAds = itemMainlandAds;
    this.itemMainlandContent = itemMainlandContent;
    this.itemSystemPermissionManager = itemSystemPermissionManager;
    this.lineAds = lineAds;
    this.lineContent = lineContent;
    this.switchMainlandAds = switchMainlandAds;
    this.switchMainlandContent = switchMainlandContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that LayoutInflater returns this layout's own root rather
    // than parent, and bind always receives the ConstraintLayout. parent is still used to build
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    // Every listed child must exist; otherwise the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried.
    // Control reaches the return only when all eighteen lookups succeed.
    missingId: {
      id = R.id.item_mainland_ads;
      ConstraintLayout itemMainlandAds = ViewBindings.findChildViewById(rootView, id);
      if (itemMainlandAds == null) {
        break missingId;
      }

      id = R.id.item_mainland_content;
      ConstraintLayout itemMainlandContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMainlandContent == null) {
        break missingId;
      }

      id = R.id.item_system_permission_manager;
      ConstraintLayout itemSystemPermissionManager = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemPermissionManager == null) {
        break missingId;
      }

      // layout_toolbar, line_top, ll_list, toolbar_title and the six tv_ IDs are checked for
      // presence but are not passed to the constructor. Removing any of them from the layout still
      // makes bind throw.
      id = R.id.layout_toolbar;
      LinearLayoutCompat layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.line_ads;
      TextView lineAds = ViewBindings.findChildViewById(rootView, id);
      if (lineAds == null) {
        break missingId;
      }

      id = R.id.line_content;
      TextView lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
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

      id = R.id.switch_mainland_ads;
      SwitchCompat switchMainlandAds = ViewBindings.findChildViewById(rootView, id);
      if (switchMainlandAds == null) {
        break missingId;
      }

      id = R.id.switch_mainland_content;
      SwitchCompat switchMainlandContent = ViewBindings.findChildViewById(rootView, id);
      if (switchMainlandContent == null) {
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

      id = R.id.tv_item_mainland_ads;
      TextView tvItemMainlandAds = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMainlandAds == null) {
        break missingId;
      }

      id = R.id.tv_item_mainland_content;
      TextView tvItemMainlandContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMainlandContent == null) {
        break missingId;
      }

      id = R.id.tv_item_system_permission_manager;
      TextView tvItemSystemPermissionManager = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSystemPermissionManager == null) {
        break missingId;
      }

      id = R.id.tv_title_mainland_ads;
      TextView tvTitleMainlandAds = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMainlandAds == null) {
        break missingId;
      }

      id = R.id.tv_title_mainland_content;
      TextView tvTitleMainlandContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMainlandContent == null) {
        break missingId;
      }

      id = R.id.tv_title_system_permission_manager;
      TextView tvTitleSystemPermissionManager = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSystemPermissionManager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, after all lookups have passed.
      return new ActivitySettingPrivacyBinding((ConstraintLayout) rootView, itemMainlandAds,
          itemMainlandContent, itemSystemPermissionManager, lineAds, lineContent,
          switchMainlandAds, switchMainlandContent, toolbar);
    }
    // Example: if the first five lookups succeed and line_content is absent, id equals
    // R.id.line_content here. The message then ends with its resource name in package:type/entry
    // form, and later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
