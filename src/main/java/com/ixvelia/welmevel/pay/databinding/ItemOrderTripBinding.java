/*
 * Binds one trip row from R.layout.item_order_trip: trip type, date, departure and arrival time
 * and info, and a divider. inflate builds the tree and passes its root to bind. bind looks up
 * seven children in a fixed order and throws on the first missing ID. Every looked-up view is
 * stored. tripDate is a ColorfulTextView, unlike the other text fields.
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
import com.ixvelia.welmevel.widget.ColorfulTextView;

/**
 * Fields are final and set once in the constructor; each inflated row needs its own binding.
 */
public final class ItemOrderTripBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView arrivalInfo;

  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final AppCompatTextView departureInfo;

  @NonNull
  public final AppCompatTextView departureTime;

  @NonNull
  public final ColorfulTextView tripDate;

  @NonNull
  public final AppCompatTextView tripType;

  /**
   * Four AppCompatTextView parameters come in a row and bind passes them by position. Swapping
   * arrivalTime and departureTime, for example, still compiles but shows each time in the other's
   * view.
   */
  public ItemOrderTripBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView arrivalInfo, @NonNull AppCompatTextView arrivalTime,
      @NonNull AppCompatTextView departureInfo, @NonNull AppCompatTextView departureTime,
      @NonNull ColorfulTextView tripDate, @NonNull AppCompatTextView tripType) {
    this.rootView = rootView;
    this.divider = divider;
    this.arrivalInfo = arrivalInfo;
    this.arrivalTime = arrivalTime;
    this.departureInfo = departureInfo;
    this.departureTime = departureTime;
    this.tripDate = tripDate;
    this.tripType = tripType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the row root for bind. The parent only
    // supplies layout params, and attachToParent true with a null parent throws when adding.
    View root = inflater.inflate(R.layout.item_order_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this row's root, because it is cast to ConstraintLayout after the lookups.
   */
  @NonNull
  public static ItemOrderTripBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_arrival_info;
      AppCompatTextView arrivalInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrivalInfo == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      AppCompatTextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_departure_info;
      AppCompatTextView departureInfo = ViewBindings.findChildViewById(rootView, id);
      if (departureInfo == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      AppCompatTextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      // Looked up as a ColorfulTextView. bind passes it on as that type, and it is stored in a
      // ColorfulTextView field.
      id = R.id.tv_trip_date;
      ColorfulTextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.tv_trip_type;
      AppCompatTextView tripType = ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new ItemOrderTripBinding((ConstraintLayout) rootView, divider, arrivalInfo,
          arrivalTime, departureInfo, departureTime, tripDate, tripType);
    }
    // If tv_trip_date is absent, for example, id still equals R.id.tv_trip_date here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
