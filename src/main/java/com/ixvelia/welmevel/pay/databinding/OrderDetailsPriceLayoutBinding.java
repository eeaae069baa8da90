/*
 * Binds order_details_price_layout and keeps references to its ConstraintLayout root, a
 * NonScrollableRecyclerView and a title text view. Both inflate overloads lead to bind, which
 * finds the two children by id and throws naming the first missing one. The public constructor
 * stores views without checking them.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.pay.widget.NonScrollableRecyclerView;

public final class OrderDetailsPriceLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up from R.id.rv_price; priceTitle comes from tv_price_title.
   */
  @NonNull
  public final NonScrollableRecyclerView priceList;

  @NonNull
  public final AppCompatTextView priceTitle;

  public OrderDetailsPriceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrollableRecyclerView priceList, @NonNull AppCompatTextView priceTitle) {
    this.rootView = rootView;
    this.priceList = priceList;
    this.priceTitle = priceTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_details_price_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsPriceLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // The price list is checked first, so if both children are missing the message names rv_price.
    missingId: {
      id = R.id.rv_price;
      NonScrollableRecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      AppCompatTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new OrderDetailsPriceLayoutBinding((ConstraintLayout) rootView, priceList, priceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
