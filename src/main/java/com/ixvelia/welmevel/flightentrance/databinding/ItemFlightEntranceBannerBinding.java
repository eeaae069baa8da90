/*
 * Binds a banner card whose root is a CardView holding an image and an ad label. The inflate
 * overloads inflate detached, optionally add the root to a parent, and then call bind. Bind
 * requires both children and keeps both as fields; the first one missing produces a
 * NullPointerException that names its resource.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.flightentrance.R;

public final class ItemFlightEntranceBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Image the caller fills with the banner picture; guaranteed non-null once bind returns.
   */
  @NonNull
  public final AppCompatImageView imageBanner;

  /**
   * Text view for the ad label shown on the banner.
   */
  @NonNull
  public final AppCompatTextView tvAd;

  public ItemFlightEntranceBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageBanner, @NonNull AppCompatTextView tvAd) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.tvAd = tvAd;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightEntranceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightEntranceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card itself; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.item_flight_entrance_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_banner before tv_ad, so when both are missing the message names image_banner.
   */
  @NonNull
  public static ItemFlightEntranceBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_banner;
      AppCompatImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemFlightEntranceBannerBinding((CardView) rootView, imageBanner, tvAd);
    }
    // Reached only through a break, so id is the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
