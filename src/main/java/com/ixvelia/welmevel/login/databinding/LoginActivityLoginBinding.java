/*
 * Binds the login screen's layout: two EditTexts with their ConstraintLayout panels, a
 * RecyclerView inside its own panel, a LinearLayout button holding a TextView and a PAGView,
 * several TextViews, and a nested binding for an included top bar. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each required child by ID in a fixed order
 * and passes the results to the constructor. All fields are final and set once, so a binding
 * reflects only the view tree it was built from.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

import org.libpag.PAGView;

public final class LoginActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmailSuggest;

  @NonNull
  public final ConstraintLayout clLoginEmail;

  @NonNull
  public final ConstraintLayout clLoginPhone;

  /**
   * Refers to the same object as rootView, because bind passes the root itself in this slot
   * instead of a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearEmail;

  /**
   * Typed as a PAGView despite its image-view style name; bind takes it from iv_login_btn_loading.
   */
  @NonNull
  public final PAGView ivLoginBtnLoading;

  /**
   * A nested binding for an included layout rather than a view, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final LoginLayoutLoginTopBinding layoutTop;

  @NonNull
  public final LinearLayout llAreaCodeContainer;

  @NonNull
  public final LinearLayout llBtnLogin;

  @NonNull
  public final RecyclerView rvEmailSuggest;

  @NonNull
  public final TextView tvEmailSecurity;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvRegionCode;

  public LoginActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmailSuggest,
      @NonNull ConstraintLayout clLoginEmail, @NonNull ConstraintLayout clLoginPhone,
      @NonNull ConstraintLayout container, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull ImageView ivClearEmail, @NonNull PAGView ivLoginBtnLoading,
      @NonNull LoginLayoutLoginTopBinding layoutTop, @NonNull LinearLayout llAreaCodeContainer,
      @NonNull LinearLayout llBtnLogin, @NonNull RecyclerView rvEmailSuggest,
      @NonNull TextView tvEmailSecurity, @NonNull TextView tvLoginBtn, @NonNull TextView tvPhoneHint,
      @NonNull TextView tvRegionCode) {
    this.rootView = rootView;
    this.clEmailSuggest = clEmailSuggest;
    this.clLoginEmail = clLoginEmail;
    this.clLoginPhone = clLoginPhone;
    this.container = container;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.ivClearEmail = ivClearEmail;
    this.ivLoginBtnLoading = ivLoginBtnLoading;
    this.layoutTop = layoutTop;
    this.llAreaCodeContainer = llAreaCodeContainer;
    this.llBtnLogin = llBtnLogin;
    this.rvEmailSuggest = rvEmailSuggest;
    this.tvEmailSecurity = tvEmailSecurity;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPhoneHint = tvPhoneHint;
    this.tvRegionCode = tvRegionCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still receives the parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be named in the exception.
    int id;
    // The lookups run in the order below, so when several IDs are missing the exception names the
    // first one; for example, with both et_email and et_phone absent the message reports et_email.
    missingId: {
      id = R.id.cl_email_suggest;
      ConstraintLayout clEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clEmailSuggest == null) {
        break missingId;
      }

      id = R.id.cl_login_container;
      ConstraintLayout clLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLoginContainer == null) {
        break missingId;
      }

      id = R.id.cl_login_email;
      ConstraintLayout clLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (clLoginEmail == null) {
        break missingId;
      }

      id = R.id.cl_login_phone;
      ConstraintLayout clLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPhone == null) {
        break missingId;
      }

      // The root is reused for the container field, so this step needs no lookup and leaves id
      // unchanged; a root that is not a ConstraintLayout throws ClassCastException here instead of
      // the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cv_email_suggest;
      CardView cvEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (cvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_email;
      ImageView ivClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmail == null) {
        break missingId;
      }

      id = R.id.iv_login_btn_loading;
      PAGView ivLoginBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBtnLoading == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Wraps the found view in the top bar's own binding, and this call runs before any of the
      // later lookups.
      LoginLayoutLoginTopBinding binding_layoutTop = LoginLayoutLoginTopBinding.bind(layoutTop);

      id = R.id.ll_area_code_container;
      LinearLayout llAreaCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaCodeContainer == null) {
        break missingId;
      }

      id = R.id.ll_btn_login;
      LinearLayout llBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLogin == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.tv_email_security;
      TextView tvEmailSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSecurity == null) {
        break missingId;
      }

      id = R.id.tv_login_btn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_region_code;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, because many neighbouring
      // parameters share a type and a swapped pair would still compile.
      return new LoginActivityLoginBinding((ConstraintLayout) rootView, clEmailSuggest,
          clLoginEmail, clLoginPhone, container, etEmail, etPhone, ivClearEmail,
          ivLoginBtnLoading, binding_layoutTop, llAreaCodeContainer, llBtnLogin, rvEmailSuggest,
          tvEmailSecurity, tvLoginBtn, tvPhoneHint, tvRegionCode);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the ID
    // together with its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
