/*
 * Binds one seat-option row: a ConstraintLayout root with a divider, a selection mark and a seat
 * label. Inflation runs through bind, which finds the three children in a fixed order and passes
 * them to the constructor. If any child is absent, bind throws a NullPointerException naming the
 * first missing ID.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.flightentrance.R;

public final class ItemFlightEntranceSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class placed at this ID satisfies the binding.
   */
  @NonNull
  public final View divider;

  /**
   * Image shown for the selected state; the caller sets its visibility.
   */
  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvSeat;

  /**
   * Parameter order puts the root last, unlike the field order, so callers that construct this
   * directly must pass the children first.
   */
  public ItemFlightEntranceSeatBinding(@NonNull View divider,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvSeat,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelected = ivSelected;
    this.tvSeat = tvSeat;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightEntranceSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightEntranceSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_flight_entrance_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is divider, iv_selected, tv_seat, and the first null stops the search; a root
   * that is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static ItemFlightEntranceSeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      AppCompatTextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view.
      return new ItemFlightEntranceSeatBinding(divider, ivSelected, tvSeat,
          (ConstraintLayout) rootView);
    }
    // Converts the saved ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
