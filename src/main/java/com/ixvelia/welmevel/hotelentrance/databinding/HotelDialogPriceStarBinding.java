/*
 * Holds typed references to the views of the price-and-star layout so callers can reach them
 * without repeated id lookups. An instance comes from an inflate method or from bind on a view
 * that is already inflated. Inflate builds the view tree and passes its root to bind, which looks
 * up each required child by id and then either builds the binding or throws. Once built, every
 * field is final and points into that one tree.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hotelentrance.R;
import com.ixvelia.welmevel.widget.FleTextView;
import com.ixvelia.welmevel.widget.PriceSlideWidget;

public final class HotelDialogPriceStarBinding implements ViewBinding {
  /**
   * getRoot returns this view, so it is the one a caller adds to a container or shows.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FleTextView btnCancel;

  @NonNull
  public final FleTextView btnConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final View ivBottomSheet;

  @NonNull
  public final LinearLayout llStarContainer;

  @NonNull
  public final PriceSlideWidget priceSlideWidget;

  @NonNull
  public final RecyclerView rvPriceWidget;

  /**
   * Stores the views as given without checking them. Only bind guarantees they are non-null
   * children of this root.
   */
  public HotelDialogPriceStarBinding(@NonNull ConstraintLayout rootView, @NonNull FleTextView btnCancel,
      @NonNull FleTextView btnConfirm, @NonNull View divider, @NonNull View ivBottomSheet,
      @NonNull LinearLayout llStarContainer, @NonNull PriceSlideWidget priceSlideWidget,
      @NonNull RecyclerView rvPriceWidget) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.ivBottomSheet = ivBottomSheet;
    this.llStarContainer = llStarContainer;
    this.priceSlideWidget = priceSlideWidget;
    this.rvPriceWidget = rvPriceWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static HotelDialogPriceStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand. LayoutInflater returns
   * the parent rather than the inflated root when it attaches, and bind needs the root. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static HotelDialogPriceStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hotel_dialog_price_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelDialogPriceStarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only that id is reported and
    // later ids go unchecked. cl_bottom_action, cl_filter_container, tv_diamond_title and
    // tv_filter must also be present, even though no field keeps them.
    missingId: {
      id = R.id.btn_cancel;
      FleTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FleTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_bottom_action;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.cl_filter_container;
      NestedScrollView clFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFilterContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet;
      View ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_star_container;
      LinearLayout llStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStarContainer == null) {
        break missingId;
      }

      id = R.id.price_slide_widget;
      PriceSlideWidget priceSlideWidget = ViewBindings.findChildViewById(rootView, id);
      if (priceSlideWidget == null) {
        break missingId;
      }

      id = R.id.rv_price_widget;
      RecyclerView rvPriceWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceWidget == null) {
        break missingId;
      }

      id = R.id.tv_diamond_title;
      TextView tvDiamondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than a missing-view error.
      return new HotelDialogPriceStarBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, divider,
          ivBottomSheet, llStarContainer, priceSlideWidget, rvPriceWidget);
    }
    // Reached only through a break, with id holding the missing view's id. For example, if only
    // tv_filter is absent, every earlier lookup succeeds and id is R.id.tv_filter. The message
    // then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
