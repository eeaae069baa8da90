/*
 * Binds the flight recommendation section: a title, a deal info text and a ViewPager2 of cheap
 * flights inside a ConstraintLayout. Inflation goes through bind, which checks five children in a
 * fixed order. Of those five, it keeps the two texts and the pager as fields, while the two image
 * views are only checked for presence.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixvelia.welmevel.flightentrance.R;

/**
 * All fields are set once in the constructor and are final, so the binding stays tied to one
 * inflated view tree.
 */
public final class FlightEntranceFlightRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFlightCheapInfo;

  @NonNull
  public final AppCompatTextView tvRecommendTitle;

  /**
   * Pager that holds the cheap-flight pages; the caller supplies its adapter.
   */
  @NonNull
  public final ViewPager2 vpFlightCheap;

  public FlightEntranceFlightRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFlightCheapInfo, @NonNull AppCompatTextView tvRecommendTitle,
      @NonNull ViewPager2 vpFlightCheap) {
    this.rootView = rootView;
    this.tvFlightCheapInfo = tvFlightCheapInfo;
    this.tvRecommendTitle = tvRecommendTitle;
    this.vpFlightCheap = vpFlightCheap;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightEntranceFlightRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching first, then adds the root to parent only on request; a null parent
   * with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FlightEntranceFlightRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_entrance_flight_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed and the first absent ID is the one reported; a root that is
   * not a ConstraintLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static FlightEntranceFlightRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image views are required for bind to succeed even though the binding does not keep
      // them.
      id = R.id.iv_cheap_plane;
      AppCompatImageView ivCheapPlane = ViewBindings.findChildViewById(rootView, id);
      if (ivCheapPlane == null) {
        break missingId;
      }

      id = R.id.iv_flight_info;
      AppCompatImageView ivFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFlightInfo == null) {
        break missingId;
      }

      id = R.id.tv_flight_cheap_info;
      AppCompatTextView tvFlightCheapInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightCheapInfo == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      AppCompatTextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.vp_flight_cheap;
      ViewPager2 vpFlightCheap = ViewBindings.findChildViewById(rootView, id);
      if (vpFlightCheap == null) {
        break missingId;
      }

      return new FlightEntranceFlightRecommendBinding((ConstraintLayout) rootView,
          tvFlightCheapInfo, tvRecommendTitle, vpFlightCheap);
    }
    // id still holds the ID whose lookup returned null, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
