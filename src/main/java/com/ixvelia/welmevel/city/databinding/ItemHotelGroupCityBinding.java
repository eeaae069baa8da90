/*
 * Binds the item_hotel_group_city layout to typed fields for its ConstraintLayout root, a
 * RecyclerView and a title text view. Views come from inflate, which inflates the layout and calls
 * bind, or from a caller that hands bind an existing root. bind resolves each child by id and
 * throws if one is absent.
 */
package com.ixvelia.welmevel.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.city.R;

public final class ItemHotelGroupCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemHotelGroupCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCity, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvCity = rvCity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelGroupCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelGroupCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotel_group_city, parent, false);
    // When this is true, parent must be non-null because addView is called on it. The inflate call
    // above never attaches the root by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelGroupCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: a root that lacks rv_city breaks out at the first check with id = R.id.rv_city, and
    // tv_title is never looked up.
    missingId: {
      id = R.id.rv_city;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemHotelGroupCityBinding((ConstraintLayout) rootView, rvCity, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
