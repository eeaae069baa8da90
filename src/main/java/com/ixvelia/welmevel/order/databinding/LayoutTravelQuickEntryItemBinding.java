/*
 * Binds one quick-entry item from layout_travel_quick_entry_item. inflate produces the tree, and
 * bind requires iv_entry and tv_entry under a LinearLayout root. It returns them with the root as
 * public final fields.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/**
 * 对应 layout_travel_quick_entry_item.xml。
 */
public final class LayoutTravelQuickEntryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEntry;

  @NonNull
  public final AppCompatTextView tvEntry;

  /**
   * The constructor stores the views unchecked. Only bind confirms they came from the layout.
   */
  public LayoutTravelQuickEntryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEntry, @NonNull AppCompatTextView tvEntry) {
    this.rootView = rootView;
    this.ivEntry = ivEntry;
    this.tvEntry = tvEntry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelQuickEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelQuickEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation, and addView is called on it only when
    // attachToParent is true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_travel_quick_entry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelQuickEntryItemBinding bind(@NonNull View rootView) {
    // iv_entry is searched before tv_entry. If the image is missing, the text is never looked up
    // and the error names iv_entry.
    int id;
    missingId: {
      id = R.id.iv_entry;
      ImageView ivEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry == null) {
        break missingId;
      }

      id = R.id.tv_entry;
      AppCompatTextView tvEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvEntry == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException for any other root type.
      return new LayoutTravelQuickEntryItemBinding((LinearLayout) rootView, ivEntry, tvEntry);
    }
    // With tv_entry absent, id equals R.id.tv_entry here, and the message reads the fixed prefix
    // followed by that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
