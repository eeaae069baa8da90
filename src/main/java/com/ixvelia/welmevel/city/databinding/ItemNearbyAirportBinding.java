/*
 * Gives typed access to the children of the item_nearby_airport layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and throws as soon as one is absent. On success it returns a holder whose final
 * fields never change and whose getRoot is the layout's ConstraintLayout root.
 */
package com.ixvelia.welmevel.city.databinding;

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

import com.ixvelia.welmevel.city.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class ItemNearbyAirportBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final FleTextView distance;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final FleTextView near;

  /**
   * bind passes only views it has already found, so every argument is non-null.
   */
  public ItemNearbyAirportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cityName, @NonNull FleTextView distance,
      @NonNull AppCompatTextView name, @NonNull FleTextView near) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.distance = distance;
    this.name = name;
    this.near = near;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyAirportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand still lets the inflater compute layout params from
    // parent, while attachToParent decides the attach; a true flag needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_nearby_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyAirportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id it was searching for, so the
    // error names the first missing child in lookup order; if iv_icon and tv_city_name exist but
    // tv_distance does not, the message names tv_distance and later ids are never checked.
    missingId: {
      // The icon must be present for the bind to succeed.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      FleTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_near;
      FleTextView near = ViewBindings.findChildViewById(rootView, id);
      if (near == null) {
        break missingId;
      }

      return new ItemNearbyAirportBinding((ConstraintLayout) rootView, cityName, distance, name,
          near);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
