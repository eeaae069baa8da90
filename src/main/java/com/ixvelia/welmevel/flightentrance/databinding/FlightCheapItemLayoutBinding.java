/*
 * Wraps one inflated flight-deal row so callers get its root view once the required children are
 * confirmed to exist. Either inflate overload builds the layout and hands it to bind, which looks
 * up eleven children by ID and stops at the first one missing. The binding keeps only the root
 * ConstraintLayout, so the children found during bind are not reachable through this object.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.flightentrance.R;

/**
 * The only state is the root view. Any child must be fetched from getRoot() by the caller.
 */
public final class FlightCheapItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores the root as given with no check of its children; bind is the path that validates the
   * layout first.
   */
  public FlightCheapItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row; the same as calling the three-argument form with a null parent and no
   * attach.
   */
  @NonNull
  public static FlightCheapItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightCheapItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false makes it return
    // the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.flight_cheap_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is absent, or
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FlightCheapItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the break leaves the failing ID in it; for example, if
    // iv_direction and iv_dot_price are found but iv_price_bg_bottom is not, the message names
    // iv_price_bg_bottom.
    missingId: {
      id = R.id.iv_direction;
      AppCompatImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_dot_price;
      AppCompatImageView ivDotPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivDotPrice == null) {
        break missingId;
      }

      id = R.id.iv_price_bg_bottom;
      AppCompatImageView ivPriceBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceBgBottom == null) {
        break missingId;
      }

      id = R.id.iv_price_bg_top;
      AppCompatImageView ivPriceBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceBgTop == null) {
        break missingId;
      }

      id = R.id.iv_price_triangle;
      AppCompatImageView ivPriceTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTriangle == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      LinearLayoutCompat llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.tv_airline_date;
      AppCompatTextView tvAirlineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineDate == null) {
        break missingId;
      }

      id = R.id.tv_cheap_index;
      AppCompatTextView tvCheapIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCheapIndex == null) {
        break missingId;
      }

      id = R.id.tv_end_city;
      AppCompatTextView tvEndCity = ViewBindings.findChildViewById(rootView, id);
      if (tvEndCity == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_start_city;
      AppCompatTextView tvStartCity = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCity == null) {
        break missingId;
      }

      return new FlightCheapItemLayoutBinding((ConstraintLayout) rootView);
    }
    // Turns the numeric ID into its full resource name so the message reads as a view name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
