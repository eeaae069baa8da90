/*
 * Binds the item_staggered_hotel layout: it inflates or accepts a root, resolves the hotel image,
 * the CustomRatingBar and four text views by id, and stores them in final fields. The inflate
 * overloads only build the tree and delegate to bind, so bind alone decides whether the layout is
 * complete. It throws as soon as a required id is missing and otherwise returns a binding whose
 * getRoot is the CardView root.
 */
package com.ixvelia.welmevel.home.databinding;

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

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.view.GridMaskView;
import com.ixvelia.welmevel.widget.CustomRatingBar;

public final class ItemStaggeredHotelBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView hotelImage;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView hotelName;

  @NonNull
  public final AppCompatTextView hotelPrice;

  @NonNull
  public final AppCompatTextView hotelPriceDesc;

  @NonNull
  public final AppCompatTextView hotelReviews;

  public ItemStaggeredHotelBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView hotelImage, @NonNull CustomRatingBar ratingBar,
      @NonNull AppCompatTextView hotelName, @NonNull AppCompatTextView hotelPrice,
      @NonNull AppCompatTextView hotelPriceDesc, @NonNull AppCompatTextView hotelReviews) {
    this.rootView = rootView;
    this.hotelImage = hotelImage;
    this.ratingBar = ratingBar;
    this.hotelName = hotelName;
    this.hotelPrice = hotelPrice;
    this.hotelPriceDesc = hotelPriceDesc;
    this.hotelReviews = hotelReviews;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout parameters are left to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the item root and not parent.
    // Passing parent still lets the inflater derive layout parameters from it.
    View root = inflater.inflate(R.layout.item_staggered_hotel, parent, false);
    if (attachToParent) {
      // Attaches only on request. This requires a non-null parent, since there is no null check
      // before addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredHotelBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so that the failure path after the block can report exactly
    // which view was absent.
    int id;
    missingId: {
      // Each lookup either yields the typed view or breaks out of the block, so reaching the
      // constructor call means every id checked here was found.
      id = R.id.iv_hotel;
      AppCompatImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.rb_hotel;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_hotel_name;
      AppCompatTextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.tv_hotel_price;
      AppCompatTextView hotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (hotelPrice == null) {
        break missingId;
      }

      id = R.id.tv_hotel_price_desc;
      AppCompatTextView hotelPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (hotelPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_hotel_reviews;
      AppCompatTextView hotelReviews = ViewBindings.findChildViewById(rootView, id);
      if (hotelReviews == null) {
        break missingId;
      }

      id = R.id.view_mask;
      GridMaskView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Casting to CardView ties this binding to a layout whose root element is a CardView.
      return new ItemStaggeredHotelBinding((CardView) rootView, hotelImage, ratingBar, hotelName,
          hotelPrice, hotelPriceDesc, hotelReviews);
    }
    // Converts the failing id to its resource name for a readable message, for example one ending
    // in tv_hotel_reviews when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
