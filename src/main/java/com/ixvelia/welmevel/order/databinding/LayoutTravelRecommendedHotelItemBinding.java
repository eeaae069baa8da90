/*
 * Binds a recommended-hotel card from layout_travel_recommended_hotel_item. inflate produces the
 * tree, and bind verifies that eight child IDs, from iv_hotel to tv_overlay_title, are all present
 * under a CardView root. The returned object keeps only that root. Callers that need the image,
 * price, rating, stars, titles or overlay views must look them up from getRoot themselves.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelRecommendedHotelItemBinding implements ViewBinding {
  /**
   * The single field. Every child view checked in bind is reachable only through this root.
   */
  @NonNull
  public final CardView rootView;

  public LayoutTravelRecommendedHotelItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelRecommendedHotelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelRecommendedHotelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_travel_recommended_hotel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelRecommendedHotelItemBinding bind(@NonNull View rootView) {
    // The eight lookups act as a presence check in fixed order. With tv_hotel_rating absent, id
    // equals R.id.tv_hotel_rating when the block exits, and that name is reported.
    int id;
    missingId: {
      id = R.id.iv_hotel;
      ImageView ivHotel = ViewBindings.findChildViewById(rootView, id);
      if (ivHotel == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      LinearLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.tv_hotel_price;
      AppCompatTextView tvHotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelPrice == null) {
        break missingId;
      }

      id = R.id.tv_hotel_rating;
      AppCompatTextView tvHotelRating = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelRating == null) {
        break missingId;
      }

      id = R.id.tv_hotel_stars;
      AppCompatTextView tvHotelStars = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelStars == null) {
        break missingId;
      }

      id = R.id.tv_hotel_title;
      AppCompatTextView tvHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelTitle == null) {
        break missingId;
      }

      id = R.id.tv_overlay_action;
      AppCompatTextView tvOverlayAction = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayAction == null) {
        break missingId;
      }

      id = R.id.tv_overlay_title;
      AppCompatTextView tvOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayTitle == null) {
        break missingId;
      }

      // The cast to CardView runs only after every lookup succeeds, so a wrong root type throws
      // ClassCastException instead of the missing-ID error.
      return new LayoutTravelRecommendedHotelItemBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
