/*
 * Binds a flight line row whose root is a ConstraintLayout and exposes only that root. bind still
 * verifies that seven named text views are present, so the layout's structure is checked once at
 * bind time. Any code that needs those text views has to look them up on the root itself.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutOrderFlightLineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes only the root, so a binding built directly through this constructor skips the child
   * checks that bind performs.
   */
  public LayoutOrderFlightLineItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderFlightLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderFlightLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view; an attachToParent of true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_order_flight_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderFlightLineItemBinding bind(@NonNull View rootView) {
    // The children are only checked for presence; none of them is kept.
    int id;
    missingId: {
      // Lookups run in ID order, so with tv_begin_time and tv_to_station both absent the exception
      // names tv_begin_time.
      id = R.id.tv_begin_date;
      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_flight_no;
      TextView tvFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNo == null) {
        break missingId;
      }

      id = R.id.tv_from_station;
      TextView tvFromStation = ViewBindings.findChildViewById(rootView, id);
      if (tvFromStation == null) {
        break missingId;
      }

      id = R.id.tv_to_station;
      TextView tvToStation = ViewBindings.findChildViewById(rootView, id);
      if (tvToStation == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the cast then requires a
      // ConstraintLayout root, or ClassCastException is thrown.
      return new LayoutOrderFlightLineItemBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
