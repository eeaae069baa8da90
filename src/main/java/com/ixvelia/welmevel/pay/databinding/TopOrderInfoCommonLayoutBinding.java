/*
 * Wraps an inflated top order info layout whose root is a ConstraintLayout, keeping the root and
 * the v_line view. Both inflate overloads build the view tree and pass it to bind. bind checks, in
 * a fixed order, that nine child IDs exist and throws naming the first one missing. bind can also
 * be called directly on a view inflated elsewhere.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class TopOrderInfoCommonLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The view found under R.id.v_line; of the nine views bind looks up, it is the only one the
   * binding keeps.
   */
  public final View vLine;

  public TopOrderInfoCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopOrderInfoCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopOrderInfoCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.top_order_info_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopOrderInfoCommonLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found;
    // if the first eight lookups succeed and v_line fails, id is R.id.v_line.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_price_discount;
      LinearLayoutCompat llPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      AppCompatTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_head_details;
      AppCompatTextView tvHeadDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadDetails == null) {
        break missingId;
      }

      id = R.id.tv_head_time;
      AppCompatTextView tvHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTime == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      AppCompatTextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new TopOrderInfoCommonLayoutBinding((ConstraintLayout) rootView, vLine);
    }
    // Reached only through a break; getResourceName turns the ID into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
