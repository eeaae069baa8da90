/*
 * Binds order_details_passenger_layout and gives typed access to its ConstraintLayout root, a
 * NonScrollableRecyclerView and a title text view. inflate creates the tree and passes it to bind,
 * which resolves both children by id and throws with the missing view's resource name if either
 * cannot be found. The constructor stores its references without checks.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.pay.widget.NonScrollableRecyclerView;

public final class OrderDetailsPassengerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.rv_passenger; passengerTitle comes from tv_passenger_title.
   */
  @NonNull
  public final NonScrollableRecyclerView passengerList;

  @NonNull
  public final AppCompatTextView passengerTitle;

  public OrderDetailsPassengerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrollableRecyclerView passengerList,
      @NonNull AppCompatTextView passengerTitle) {
    this.rootView = rootView;
    this.passengerList = passengerList;
    this.passengerTitle = passengerTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView below attaches the view,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_details_passenger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsPassengerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // The list is looked up before the title, so it is the one reported when both are missing.
    missingId: {
      id = R.id.rv_passenger;
      NonScrollableRecyclerView passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.tv_passenger_title;
      AppCompatTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      return new OrderDetailsPassengerLayoutBinding((ConstraintLayout) rootView, passengerList,
          passengerTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
