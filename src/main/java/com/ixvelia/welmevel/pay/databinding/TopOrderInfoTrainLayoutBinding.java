/*
 * Binds the train variant of the top order info layout from R.layout.top_order_info_train_layout.
 * bind confirms seven child IDs, among them the depart and arrive address texts, tv_line,
 * tv_head_time as a ColorfulTextView, and tv_price. It then wraps the ConstraintLayout root, which
 * is all the binding keeps. Both inflate overloads end in bind, so a layout missing any of these
 * IDs fails at inflation time.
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

public final class TopOrderInfoTrainLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public TopOrderInfoTrainLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopOrderInfoTrainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopOrderInfoTrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_order_info_train_layout, parent, false);
    // When this is true, parent must be non-null; the root is added at the end of parent's
    // children, with the layout params built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopOrderInfoTrainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and falls to the throw below, with id still set to the ID
    // whose lookup returned null.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The arrive address is checked before the depart address, so when both are missing the
      // error names tv_head_arrive_address.
      id = R.id.tv_head_arrive_address;
      AppCompatTextView tvHeadArriveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadArriveAddress == null) {
        break missingId;
      }

      id = R.id.tv_head_depart_address;
      AppCompatTextView tvHeadDepartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadDepartAddress == null) {
        break missingId;
      }

      id = R.id.tv_head_details;
      AppCompatTextView tvHeadDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadDetails == null) {
        break missingId;
      }

      id = R.id.tv_head_time;
      ColorfulTextView tvHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTime == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new TopOrderInfoTrainLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException, not a resource exception, with the resolved
    // resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
