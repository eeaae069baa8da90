/*
 * Binds the hotel variant of the top order info layout, using the same inflate-then-bind flow as
 * the other top order info bindings. It requires five IDs: iv_arrow, tv_head_details,
 * tv_head_time, tv_head_title and tv_price. Only the ConstraintLayout root is stored.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.widget.ColorfulTextView;

public final class TopOrderInfoHotelLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public TopOrderInfoHotelLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopOrderInfoHotelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopOrderInfoHotelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and any attaching is done by the addView below, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.top_order_info_hotel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopOrderInfoHotelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_head_details;
      AppCompatTextView tvHeadDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadDetails == null) {
        break missingId;
      }

      id = R.id.tv_head_time;
      // Unlike the common layout, tv_head_time here is typed as a ColorfulTextView.
      ColorfulTextView tvHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTime == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      AppCompatTextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new TopOrderInfoHotelLayoutBinding((ConstraintLayout) rootView);
    }
    // The message carries the full resource name, ending in id/tv_head_title when iv_arrow,
    // tv_head_details and tv_head_time were found but tv_head_title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
