/*
 * Binds the layout_travel_bus_voucher_scan_page layout, rooted in a NestedScrollView, to typed
 * fields. The fields cover the previous and next buttons, barcode and QR code image views, the
 * passenger indicator, and gate, hint and seat texts. Both inflate overloads end in bind, which
 * looks up ten child ids in a fixed order. It returns a binding only when all exist and otherwise
 * throws, naming the first one missing.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/** Scan page */
public final class LayoutTravelBusVoucherScanPageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final FrameLayout btnScanNext;

  @NonNull
  public final FrameLayout btnScanPrev;

  @NonNull
  public final AppCompatImageView ivScanBarcode;

  @NonNull
  public final AppCompatImageView ivScanQrcode;

  @NonNull
  public final AppCompatTextView tvPassengerIndicator;

  @NonNull
  public final AppCompatTextView tvScanGate;

  @NonNull
  public final AppCompatTextView tvScanHint;

  @NonNull
  public final AppCompatTextView tvScanSeat;

  /**
   * Takes the root and eight views in the same order bind passes them. Swapping two arguments of
   * the same type, such as the two image views, would still compile and mix them up.
   */
  public LayoutTravelBusVoucherScanPageBinding(@NonNull NestedScrollView root,
      @NonNull FrameLayout btnScanNext, @NonNull FrameLayout btnScanPrev,
      @NonNull AppCompatImageView ivScanBarcode, @NonNull AppCompatImageView ivScanQrcode,
      @NonNull AppCompatTextView tvPassengerIndicator, @NonNull AppCompatTextView tvScanGate,
      @NonNull AppCompatTextView tvScanHint, @NonNull AppCompatTextView tvScanSeat) {
    this.root = root;
    this.btnScanNext = btnScanNext;
    this.btnScanPrev = btnScanPrev;
    this.ivScanBarcode = ivScanBarcode;
    this.ivScanQrcode = ivScanQrcode;
    this.tvPassengerIndicator = tvPassengerIndicator;
    this.tvScanGate = tvScanGate;
    this.tvScanHint = tvScanHint;
    this.tvScanSeat = tvScanSeat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTravelBusVoucherScanPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelBusVoucherScanPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. The add below happens
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_bus_voucher_scan_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelBusVoucherScanPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with id set to its resource.
    int id;
    // Each step stores the id before searching, so when a view is absent the id still holds that
    // view's resource for the message below.
    missingId: {
      id = R.id.btn_scan_next;
      FrameLayout btnScanNext = ViewBindings.findChildViewById(rootView, id);
      if (btnScanNext == null) {
        break missingId;
      }

      id = R.id.btn_scan_prev;
      FrameLayout btnScanPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnScanPrev == null) {
        break missingId;
      }

      // Both image views must be present. A layout with only iv_scan_qrcode fails here on
      // iv_scan_barcode, before the QR code view is looked up.
      id = R.id.iv_scan_barcode;
      AppCompatImageView ivScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanBarcode == null) {
        break missingId;
      }

      id = R.id.iv_scan_qrcode;
      AppCompatImageView ivScanQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQrcode == null) {
        break missingId;
      }

      // layout_scan_code_container and layout_scan_info are checked for presence but not kept, so
      // a layout missing either still makes bind throw.
      id = R.id.layout_scan_code_container;
      FrameLayout layoutScanCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanCodeContainer == null) {
        break missingId;
      }

      id = R.id.layout_scan_info;
      LinearLayout layoutScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanInfo == null) {
        break missingId;
      }

      id = R.id.tv_passenger_indicator;
      AppCompatTextView tvPassengerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_scan_gate;
      AppCompatTextView tvScanGate = ViewBindings.findChildViewById(rootView, id);
      if (tvScanGate == null) {
        break missingId;
      }

      id = R.id.tv_scan_hint;
      AppCompatTextView tvScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHint == null) {
        break missingId;
      }

      id = R.id.tv_scan_seat;
      AppCompatTextView tvScanSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSeat == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned views. The root cast fails with
      // ClassCastException if the root isn't a NestedScrollView.
      return new LayoutTravelBusVoucherScanPageBinding((NestedScrollView) rootView, btnScanNext,
          btnScanPrev, ivScanBarcode, ivScanQrcode, tvPassengerIndicator, tvScanGate, tvScanHint,
          tvScanSeat);
    }
    // getResourceName on the last id tried yields its full name. An id the resources don't know
    // would throw Resources.NotFoundException here instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
