/*
 * Binds order_details_trip_layout and holds its ConstraintLayout root and a single
 * NonScrollableRecyclerView found under R.id.rv_order_trip. inflate creates the tree, attaches it
 * to a parent only on request, and hands it to bind, which throws naming rv_order_trip if that
 * child is absent.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.pay.widget.NonScrollableRecyclerView;

public final class OrderDetailsTripLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NonScrollableRecyclerView tripList;

  public OrderDetailsTripLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrollableRecyclerView tripList) {
    this.rootView = rootView;
    this.tripList = tripList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsTripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.order_details_trip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsTripLayoutBinding bind(@NonNull View rootView) {
    // Look up the required child; on a miss, report its resource name.
    int id;
    // The labeled block lets a failed lookup fall through to the shared error path with id already
    // set.
    missingId: {
      id = R.id.rv_order_trip;
      NonScrollableRecyclerView tripList = ViewBindings.findChildViewById(rootView, id);
      if (tripList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new OrderDetailsTripLayoutBinding((ConstraintLayout) rootView, tripList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
