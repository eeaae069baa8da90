/*
 * Binds the layout_travel_bus_voucher_paper_page layout, whose root is a NestedScrollView, to
 * typed fields. The fields cover its previous and next buttons, the gate and seat texts, the
 * passenger indicator, and the pick-up number and password label/value pairs. Both inflate
 * overloads end in bind, which checks ten child ids in a fixed order and builds the binding only
 * when all are found. Callers fill the texts and wire the buttons through the fields, and place
 * the scroll view from getRoot on screen.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/** Paper ticket page */
public final class LayoutTravelBusVoucherPaperPageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final FrameLayout btnPaperNext;

  @NonNull
  public final FrameLayout btnPaperPrev;

  @NonNull
  public final AppCompatTextView tvPaperGate;

  @NonNull
  public final AppCompatTextView tvPaperSeat;

  @NonNull
  public final AppCompatTextView tvPassengerIndicator;

  @NonNull
  public final AppCompatTextView tvPickUpNumberLabel;

  @NonNull
  public final AppCompatTextView tvPickUpNumberValue;

  @NonNull
  public final AppCompatTextView tvPickUpPasswordLabel;

  @NonNull
  public final AppCompatTextView tvPickUpPasswordValue;

  /**
   * Stores the views as given without checking them. Only bind verifies that none of them is null
   * before calling here.
   */
  public LayoutTravelBusVoucherPaperPageBinding(@NonNull NestedScrollView root,
      @NonNull FrameLayout btnPaperNext, @NonNull FrameLayout btnPaperPrev,
      @NonNull AppCompatTextView tvPaperGate, @NonNull AppCompatTextView tvPaperSeat,
      @NonNull AppCompatTextView tvPassengerIndicator,
      @NonNull AppCompatTextView tvPickUpNumberLabel,
      @NonNull AppCompatTextView tvPickUpNumberValue,
      @NonNull AppCompatTextView tvPickUpPasswordLabel,
      @NonNull AppCompatTextView tvPickUpPasswordValue) {
    this.root = root;
    this.btnPaperNext = btnPaperNext;
    this.btnPaperPrev = btnPaperPrev;
    this.tvPaperGate = tvPaperGate;
    this.tvPaperSeat = tvPaperSeat;
    this.tvPassengerIndicator = tvPassengerIndicator;
    this.tvPickUpNumberLabel = tvPickUpNumberLabel;
    this.tvPickUpNumberValue = tvPickUpNumberValue;
    this.tvPickUpPasswordLabel = tvPickUpPasswordLabel;
    this.tvPickUpPasswordValue = tvPickUpPasswordValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTravelBusVoucherPaperPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelBusVoucherPaperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. Attaching is done by the next step, so
    // bind receives the root whether or not it was added, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_travel_bus_voucher_paper_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelBusVoucherPaperPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with id set to its resource.
    int id;
    // Lookups run in the order below and stop at the first absent view. For example, if both
    // btn_paper_next and tv_paper_seat are missing, the error names btn_paper_next only.
    missingId: {
      id = R.id.btn_paper_next;
      FrameLayout btnPaperNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPaperNext == null) {
        break missingId;
      }

      id = R.id.btn_paper_prev;
      FrameLayout btnPaperPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPaperPrev == null) {
        break missingId;
      }

      // layout_paper_info gets no field, yet it is still required: a layout without it makes bind
      // throw.
      id = R.id.layout_paper_info;
      LinearLayout layoutPaperInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaperInfo == null) {
        break missingId;
      }

      id = R.id.tv_paper_gate;
      AppCompatTextView tvPaperGate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperGate == null) {
        break missingId;
      }

      id = R.id.tv_paper_seat;
      AppCompatTextView tvPaperSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSeat == null) {
        break missingId;
      }

      id = R.id.tv_passenger_indicator;
      AppCompatTextView tvPassengerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_number_label;
      AppCompatTextView tvPickUpNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_number_value;
      AppCompatTextView tvPickUpNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_password_label;
      AppCompatTextView tvPickUpPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_password_value;
      AppCompatTextView tvPickUpPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpPasswordValue == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after every lookup. A missing child is therefore reported
      // before a wrongly typed root could throw ClassCastException.
      return new LayoutTravelBusVoucherPaperPageBinding((NestedScrollView) rootView, btnPaperNext,
          btnPaperPrev, tvPaperGate, tvPaperSeat, tvPassengerIndicator, tvPickUpNumberLabel,
          tvPickUpNumberValue, tvPickUpPasswordLabel, tvPickUpPasswordValue);
    }
    // getResourceName turns the id left by the failed step into its full resource name, ending in
    // id/ and the entry name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
