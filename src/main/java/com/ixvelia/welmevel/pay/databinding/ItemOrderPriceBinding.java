/*
 * Binds a price row of two text views, a description and a value, from R.layout.item_order_price.
 * inflate builds the tree and bind resolves both children or throws, naming the missing one.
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

public final class ItemOrderPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView priceDesc;

  @NonNull
  public final AppCompatTextView priceInfo;

  /**
   * Both text parameters share a type and are passed by position from bind, so swapping them
   * compiles but mixes up description and value.
   */
  public ItemOrderPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView priceDesc, @NonNull AppCompatTextView priceInfo) {
    this.rootView = rootView;
    this.priceDesc = priceDesc;
    this.priceInfo = priceInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row comes back for bind. The parent, if any, only supplies
    // layout params; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.item_order_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If tv_price_desc is missing, bind stops there and reports it without looking up
    // tv_price_info.
    missingId: {
      id = R.id.tv_price_desc;
      AppCompatTextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_info;
      AppCompatTextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemOrderPriceBinding((ConstraintLayout) rootView, priceDesc, priceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
