/*
 * Binds layout_travel_destination_card, whose root is a CardView. bind checks six child ids in
 * order and throws a NullPointerException named after the first absent one. When all six exist, it
 * keeps the root plus three children: the banner image, the date-range text and the
 * destination-name text. iv_date_icon, layout_banner and layout_trip_header must exist but are
 * only checked, not stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelDestinationCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Holds the iv_banner_bg child.
   */
  @NonNull
  public final ImageView bannerBackground;

  /**
   * Holds the tv_date_range child.
   */
  @NonNull
  public final AppCompatTextView dateRangeText;

  /**
   * Holds the tv_destination_name child.
   */
  @NonNull
  public final AppCompatTextView destinationNameText;

  @NonNull
  public static LayoutTravelDestinationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelDestinationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without adding the root. The add below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_travel_destination_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelDestinationCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.iv_date_icon;
      ImageView ivDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDateIcon == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // findChildViewById is generic, so the type is decided by this assignment. A view with this
      // id that is not a ConstraintLayout throws ClassCastException here instead of producing
      // null.
      ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_trip_header;
      LinearLayout layoutTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripHeader == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      AppCompatTextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_destination_name;
      AppCompatTextView tvDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationName == null) {
        break missingId;
      }

      // The root cast to CardView happens only after all six checks pass, so a missing child is
      // reported before a wrong root type.
      return new LayoutTravelDestinationCardBinding((CardView) rootView, ivBannerBg, tvDateRange,
          tvDestinationName);
    }
    // The numeric id is turned into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the given views unchecked; bind ensures each one exists.
   */
  public LayoutTravelDestinationCardBinding(@NonNull CardView rootView,
      @NonNull ImageView bannerBackground, @NonNull AppCompatTextView dateRangeText,
      @NonNull AppCompatTextView destinationNameText) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.dateRangeText = dateRangeText;
    this.destinationNameText = destinationNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
