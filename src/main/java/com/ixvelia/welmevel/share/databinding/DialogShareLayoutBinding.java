/*
 * Binds the dialog_share_layout view tree to typed fields, so callers reach its two RecyclerViews,
 * title and divider without repeated lookups. Either inflate overload creates the tree and hands
 * it to bind. bind checks every required ID in a fixed order and builds the binding only when all
 * of them are found. getRoot returns the top ConstraintLayout for adding to a window or parent.
 */
package com.ixvelia.welmevel.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.share.R;

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSharePlatform;

  @NonNull
  public final RecyclerView rvShareSystem;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewPlatformsDivider;

  public DialogShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSharePlatform, @NonNull RecyclerView rvShareSystem,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewPlatformsDivider) {
    this.rootView = rootView;
    this.rvSharePlatform = rvSharePlatform;
    this.rvShareSystem = rvShareSystem;
    this.tvTitle = tvTitle;
    this.viewPlatformsDivider = viewPlatformsDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Take a layout missing rv_share_system: icon_top and rv_share_platform pass, id then holds
    // R.id.rv_share_system when the break happens, tv_title is never tried, and the thrown message
    // names rv_share_system.
    missingId: {
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.rv_share_platform;
      RecyclerView rvSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvSharePlatform == null) {
        break missingId;
      }

      id = R.id.rv_share_system;
      RecyclerView rvShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (rvShareSystem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_platforms_divider;
      View viewPlatformsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPlatformsDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogShareLayoutBinding((ConstraintLayout) rootView, rvSharePlatform,
          rvShareSystem, tvTitle, viewPlatformsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
