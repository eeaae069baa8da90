/*
 * Binds the banner item layout, whose root is a CardView holding a banner image and an ad text
 * view, and exposes both children as fields. Inflate creates the tree and passes its root to bind.
 * Bind finds image_banner, then tv_ad, and only then builds the binding.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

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

import com.ixvelia.welmevel.hotelentrance.R;

public final class ItemHotelEntranceBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imageBanner;

  @NonNull
  public final AppCompatTextView tvAd;

  /**
   * Keeps the references as passed. Only bind ensures they are non-null children of this root.
   */
  public ItemHotelEntranceBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageBanner, @NonNull AppCompatTextView tvAd) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelEntranceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelEntranceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the CardView root itself. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_hotel_entrance_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelEntranceBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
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

      // The CardView cast runs after both lookups, so a root of another type fails here with a
      // ClassCastException.
      return new ItemHotelEntranceBannerBinding((CardView) rootView, imageBanner, tvAd);
    }
    // If image_banner is missing, id still holds R.id.image_banner and tv_ad is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
