/*
 * Inflates the secure payment dialog and binds its animation view and status text. bind requires
 * both children and throws a NullPointerException naming the first one missing, checking the
 * animation view before the text. The animation view is a PAGView from the libpag library. Its
 * type is fixed by this binding, so the layout must declare that class under iv_during_payment.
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

import org.libpag.PAGView;

public final class DialogSecurePaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PAGView ivDuringPayment;

  @NonNull
  public final AppCompatTextView tvDuringPayment;

  @NonNull
  public static DialogSecurePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. Attachment is explicit below and fails on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_secure_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_during_payment;
      // The generic lookup result is cast to PAGView on assignment, so a different view class
      // under this id throws ClassCastException rather than taking the missing-view path.
      PAGView ivDuringPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivDuringPayment == null) {
        break missingId;
      }

      id = R.id.tv_during_payment;
      AppCompatTextView tvDuringPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDuringPayment == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast then requires a ConstraintLayout.
      return new DialogSecurePaymentBinding((ConstraintLayout) rootView, ivDuringPayment,
          tvDuringPayment);
    }
    // id still holds the failed lookup. If only tv_during_payment is missing, the message names
    // it, because iv_during_payment was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public DialogSecurePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView ivDuringPayment, @NonNull AppCompatTextView tvDuringPayment) {
    this.rootView = rootView;
    this.ivDuringPayment = ivDuringPayment;
    this.tvDuringPayment = tvDuringPayment;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
