/*
 * Binds the activity_net_detection layout to typed view references. inflate inflates the layout
 * without attaching it, adds it to the parent only when asked, then hands the root to bind. bind
 * looks up fourteen child IDs in a fixed order, stops at the first one that is absent, and throws
 * NullPointerException naming it. When all are present it keeps the root plus eight of the views
 * as fields.
 */
package com.ixvelia.welmevel.vallanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.vallanor.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class ActivityVallaNorBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so this is the same object that was passed to
   * bind or inflated.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBasicInfo;

  @NonNull
  public final AppCompatTextView tvInfoDns;

  @NonNull
  public final AppCompatTextView tvInfoDnsStatus;

  @NonNull
  public final AppCompatTextView tvInfoService;

  @NonNull
  public final AppCompatTextView tvInfoServiceStatus;

  @NonNull
  public final AppCompatTextView tvNetworkInfo;

  /**
   * Stores the references without null checks; bind, the path that calls this, has already
   * verified that each one exists.
   */
  public ActivityVallaNorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat itemLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvBasicInfo, @NonNull AppCompatTextView tvInfoDns,
      @NonNull AppCompatTextView tvInfoDnsStatus, @NonNull AppCompatTextView tvInfoService,
      @NonNull AppCompatTextView tvInfoServiceStatus, @NonNull AppCompatTextView tvNetworkInfo) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.toolbar = toolbar;
    this.tvBasicInfo = tvBasicInfo;
    this.tvInfoDns = tvInfoDns;
    this.tvInfoDnsStatus = tvInfoDnsStatus;
    this.tvInfoService = tvInfoService;
    this.tvInfoServiceStatus = tvInfoServiceStatus;
    this.tvNetworkInfo = tvNetworkInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVallaNorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVallaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view below instead, so it joins the parent at most
    // once while still taking its layout params from parent.
    View root = inflater.inflate(R.layout.activity_net_detection, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, despite the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVallaNorBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Every null lookup breaks out of this block. Reaching the return inside means all fourteen
    // views exist, and falling past the block means one was missing.
    missingId: {
      // Six IDs, this one included, are only checked for presence and are never stored in the
      // binding.
      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      FleTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.detection_content_layout;
      LinearLayoutCompat detectionContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectionContentLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayoutCompat itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line_top;
      TextView lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.tv_basic_info;
      AppCompatTextView tvBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_dns;
      AppCompatTextView tvInfoDns = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDns == null) {
        break missingId;
      }

      id = R.id.tv_info_dns_status;
      AppCompatTextView tvInfoDnsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDnsStatus == null) {
        break missingId;
      }

      id = R.id.tv_info_service;
      AppCompatTextView tvInfoService = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoService == null) {
        break missingId;
      }

      id = R.id.tv_info_service_status;
      AppCompatTextView tvInfoServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoServiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_network_info;
      AppCompatTextView tvNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVallaNorBinding((LinearLayout) rootView, itemLayout, toolbar,
          tvBasicInfo, tvInfoDns, tvInfoDnsStatus, tvInfoService, tvInfoServiceStatus,
          tvNetworkInfo);
    }
    // Example: with tv_info_dns absent, the break leaves id at R.id.tv_info_dns, and
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
