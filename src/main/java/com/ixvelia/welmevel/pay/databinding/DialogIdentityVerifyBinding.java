/*
 * Inflates the identity verification dialog and resolves its input fields, submit button and
 * labels into typed fields. bind walks ten ids in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that carries that view's resource name. Seven children
 * plus the root are stored. cl_login_phone, icon_top and iv_safety_trust must exist but are not
 * kept. Both inflate overloads go through bind, so the same checks apply whichever one is used.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class DialogIdentityVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etPassport;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llAreaCodeContainer;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final AppCompatTextView tvSafetyTrust;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public static DialogIdentityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root; parent, if given, only
    // shapes its layout params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_identity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentityVerifyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path can name the view that failed. With two
    // phone-related views absent, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Checked for presence only. The container is not passed to the constructor, so callers
      // reach its children through the other fields.
      id = R.id.cl_login_phone;
      ConstraintLayout clLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_passport;
      AppCompatEditText etPassport = ViewBindings.findChildViewById(rootView, id);
      if (etPassport == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The result of findChildViewById is cast to the declared type on assignment, so a view with
      // this id of an incompatible class throws ClassCastException instead of breaking.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Like cl_login_phone, these two lookups gate success without producing fields.
      id = R.id.icon_top;
      AppCompatTextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iv_safety_trust;
      AppCompatImageView ivSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (ivSafetyTrust == null) {
        break missingId;
      }

      id = R.id.ll_area_code_container;
      LinearLayout llAreaCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaCodeContainer == null) {
        break missingId;
      }

      id = R.id.tv_region_code;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = R.id.tv_safety_trust;
      AppCompatTextView tvSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyTrust == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several share a type, such as
      // tvSafetyTrust and tvTitle, so a swap would still compile.
      return new DialogIdentityVerifyBinding((ConstraintLayout) rootView, btnSubmit, etPassport,
          etPhone, llAreaCodeContainer, tvRegionCode, tvSafetyTrust, tvTitle);
    }
    // Reached only through a break. id then holds the first missing view, whose full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Performs no lookups or checks, so a binding built here directly holds whatever views the
   * caller passes.
   */
  public DialogIdentityVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etPassport,
      @NonNull EditText etPhone, @NonNull LinearLayout llAreaCodeContainer,
      @NonNull TextView tvRegionCode, @NonNull AppCompatTextView tvSafetyTrust,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassport = etPassport;
    this.etPhone = etPhone;
    this.llAreaCodeContainer = llAreaCodeContainer;
    this.tvRegionCode = tvRegionCode;
    this.tvSafetyTrust = tvSafetyTrust;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
