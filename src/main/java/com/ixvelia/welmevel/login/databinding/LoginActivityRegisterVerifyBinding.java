/*
 * Binds the views of the login_activity_register_verify layout to typed final fields, so callers
 * can use them without looking them up. Both inflate overloads build the layout and pass its root
 * to bind. bind can also be called on a view already inflated from this layout. bind looks up each
 * required child in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws and names the first missing id. The layout_top section is wrapped in its own
 * LoginLayoutLoginTopBinding rather than kept as a raw view.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;
import com.ixvelia.welmevel.login.view.CodeVerificationView;

import org.libpag.PAGView;

public final class LoginActivityRegisterVerifyBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts rootView to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clCheckEdm;

  /**
   * Same object as root, since bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CodeVerificationView codeVerificationView;

  @NonNull
  public final ImageView ivCheckEdm;

  /**
   * PAGView comes from the libpag library; the lookup's inferred cast requires
   * iv_login_btn_loading to be one.
   */
  @NonNull
  public final PAGView ivLoginBtnLoading;

  /**
   * Nested binding, built by passing the found layout_top view to LoginLayoutLoginTopBinding.bind.
   */
  @NonNull
  public final LoginLayoutLoginTopBinding layoutTop;

  @NonNull
  public final LinearLayout llBtnLogin;

  @NonNull
  public final TextView tvCheckEdm;

  @NonNull
  public final TextView tvCreateAccountTitle;

  @NonNull
  public final TextView tvSendEmailDesc;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSignUpCodeResend;

  public LoginActivityRegisterVerifyBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clCheckEdm, @NonNull ConstraintLayout container,
      @NonNull CodeVerificationView codeVerificationView, @NonNull ImageView ivCheckEdm,
      @NonNull PAGView ivLoginBtnLoading, @NonNull LoginLayoutLoginTopBinding layoutTop,
      @NonNull LinearLayout llBtnLogin, @NonNull TextView tvCheckEdm,
      @NonNull TextView tvCreateAccountTitle, @NonNull TextView tvSendEmailDesc,
      @NonNull TextView tvSignUp, @NonNull TextView tvSignUpCodeResend) {
    this.root = root;
    this.clCheckEdm = clCheckEdm;
    this.container = container;
    this.codeVerificationView = codeVerificationView;
    this.ivCheckEdm = ivCheckEdm;
    this.ivLoginBtnLoading = ivLoginBtnLoading;
    this.layoutTop = layoutTop;
    this.llBtnLogin = llBtnLogin;
    this.tvCheckEdm = tvCheckEdm;
    this.tvCreateAccountTitle = tvCreateAccountTitle;
    this.tvSendEmailDesc = tvSendEmailDesc;
    this.tvSignUp = tvSignUp;
    this.tvSignUpCodeResend = tvSignUpCodeResend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent without
    // adding the view; inflating with true would return the parent rather than the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.login_activity_register_verify, parent, false);
    // The view is attached here by hand so the inflated root is kept; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityRegisterVerifyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that was not found.
    int id;
    // Each null lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw. The lookup order decides which id is reported: if both iv_check_edm and
    // tv_sign_up are absent, the message names iv_check_edm.
    missingId: {
      id = R.id.cl_check_edm;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      ConstraintLayout clCheckEdm = ViewBindings.findChildViewById(rootView, id);
      if (clCheckEdm == null) {
        break missingId;
      }

      // This cast runs after the cl_check_edm check, so a missing cl_check_edm is reported before
      // a wrong root type can raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.code_verification_view;
      CodeVerificationView codeVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (codeVerificationView == null) {
        break missingId;
      }

      id = R.id.iv_check_edm;
      ImageView ivCheckEdm = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckEdm == null) {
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
      LoginLayoutLoginTopBinding binding_layoutTop = LoginLayoutLoginTopBinding.bind(layoutTop);

      id = R.id.ll_btn_login;
      LinearLayout llBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLogin == null) {
        break missingId;
      }

      id = R.id.tv_check_edm;
      TextView tvCheckEdm = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckEdm == null) {
        break missingId;
      }

      id = R.id.tv_create_account_title;
      TextView tvCreateAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_email_desc;
      TextView tvSendEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_code_resend;
      TextView tvSignUpCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpCodeResend == null) {
        break missingId;
      }

      return new LoginActivityRegisterVerifyBinding((ConstraintLayout) rootView, clCheckEdm,
          container, codeVerificationView, ivCheckEdm, ivLoginBtnLoading, binding_layoutTop,
          llBtnLogin, tvCheckEdm, tvCreateAccountTitle, tvSendEmailDesc, tvSignUp,
          tvSignUpCodeResend);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
