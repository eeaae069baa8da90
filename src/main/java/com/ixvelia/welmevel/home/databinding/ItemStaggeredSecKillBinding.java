/*
 * Binds the item_staggered_sec_kill layout, whose CardView root holds an image, a location
 * LinearLayout, an ArrowTextView and five text views. Both inflate overloads build the tree and
 * delegate to bind. bind checks nine ids in a fixed order and stops at the first one that is
 * absent. Only the views that reach the constructor become fields; getRoot returns the CardView
 * root.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.widget.ArrowTextView;

public final class ItemStaggeredSecKillBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView secKillImage;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final ArrowTextView sale;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  public ItemStaggeredSecKillBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView secKillImage, @NonNull LinearLayout llLocation,
      @NonNull AppCompatTextView location, @NonNull AppCompatTextView originalPrice,
      @NonNull AppCompatTextView price, @NonNull ArrowTextView sale, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.secKillImage = secKillImage;
    this.llLocation = llLocation;
    this.location = location;
    this.originalPrice = originalPrice;
    this.price = price;
    this.sale = sale;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredSecKillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; any layout parameters come from wherever the root
    // is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the returned view as the item root, which bind needs for
    // its CardView cast, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_staggered_sec_kill, parent, false);
    if (attachToParent) {
      // When attachToParent is true parent must be non-null, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredSecKillBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies the view that stopped
    // the binding.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
      id = R.id.iv_sec_kill;
      AppCompatImageView secKillImage = ViewBindings.findChildViewById(rootView, id);
      if (secKillImage == null) {
        break missingId;
      }

      id = R.id.layout_price;
      FlexboxLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.ll_location;
      // llLocation and the location text view are kept as separate fields, so callers can act on
      // the container or on its text independently.
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      ArrowTextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a CardView fails here
      // with ClassCastException.
      return new ItemStaggeredSecKillBinding((CardView) rootView, secKillImage, llLocation, location,
          originalPrice, price, sale, time, title);
    }
    // Resolves the missing id to its full resource name, for example one ending in
    // tv_original_price, so the message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
