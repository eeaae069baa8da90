/*
 * Binds the login verify layout, which holds a CodeVerificationView, a PAGView, several TextViews
 * and LinearLayouts, and two nested bindings for included layouts. inflate creates the views and
 * forwards the root to bind. bind resolves every required child in a fixed order, builds each
 * nested binding as soon as its root view is found, and then passes all the results to the
 * constructor. A missing child stops the process with a NullPointerException that carries that
 * child's resource name.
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

public final class LoginActivityLoginVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVerifyCodeContainer;

  @NonNull
  public final CodeVerificationView codeVerificationView;

  /**
   * A nested binding built from the view with ID container_pwd, so that included layout's controls
   * are reached through this object.
   */
  @NonNull
  public final LoginLayoutPasswordEditBinding containerPwd;

  @NonNull
  public final ImageView ivCheckEdm;

  @NonNull
  public final PAGView ivLoginBtnLoading;

  /**
   * A nested binding over the included layout_top view, of the same binding type the login screen
   * uses for its top bar.
   */
  @NonNull
  public final LoginLayoutLoginTopBinding layoutTop;

  @NonNull
  public final LinearLayout llBtnLogin;

  @NonNull
  public final LinearLayout llLoginWay2;

  @NonNull
  public final TextView tvCheckEdm;

  @NonNull
  public final TextView tvCreateAccountTitle;

  @NonNull
  public final TextView tvLoginWay1;

  @NonNull
  public final TextView tvLoginWay2;

  @NonNull
  public final TextView tvLoginWay2Or;

  @NonNull
  public final TextView tvSendEmailDesc;

  @NonNull
  public final TextView tvSignUp;

  public LoginActivityLoginVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVerifyCodeContainer,
      @NonNull CodeVerificationView codeVerificationView,
      @NonNull LoginLayoutPasswordEditBinding containerPwd, @NonNull ImageView ivCheckEdm,
      @NonNull PAGView ivLoginBtnLoading, @NonNull LoginLayoutLoginTopBinding layoutTop,
      @NonNull LinearLayout llBtnLogin, @NonNull LinearLayout llLoginWay2,
      @NonNull TextView tvCheckEdm, @NonNull TextView tvCreateAccountTitle,
      @NonNull TextView tvLoginWay1, @NonNull TextView tvLoginWay2, @NonNull TextView tvLoginWay2Or,
      @NonNull TextView tvSendEmailDesc, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.clVerifyCodeContainer = clVerifyCodeContainer;
    this.codeVerificationView = codeVerificationView;
    this.containerPwd = containerPwd;
    this.ivCheckEdm = ivCheckEdm;
    this.ivLoginBtnLoading = ivLoginBtnLoading;
    this.layoutTop = layoutTop;
    this.llBtnLogin = llBtnLogin;
    this.llLoginWay2 = llLoginWay2;
    this.tvCheckEdm = tvCheckEdm;
    this.tvCreateAccountTitle = tvCreateAccountTitle;
    this.tvLoginWay1 = tvLoginWay1;
    this.tvLoginWay2 = tvLoginWay2;
    this.tvLoginWay2Or = tvLoginWay2Or;
    this.tvSendEmailDesc = tvSendEmailDesc;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets the parent's layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_activity_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginVerifyBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be named in the exception.
    int id;
    // The checks stop at the first missing ID; for example, with both tv_login_way1 and tv_sign_up
    // absent, the message reports tv_login_way1, because tv_sign_up is checked last.
    missingId: {
      id = R.id.cl_check_edm;
      ConstraintLayout clCheckEdm = ViewBindings.findChildViewById(rootView, id);
      if (clCheckEdm == null) {
        break missingId;
      }

      id = R.id.cl_verify_code_container;
      ConstraintLayout clVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyCodeContainer == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.code_verification_view;
      CodeVerificationView codeVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (codeVerificationView == null) {
        break missingId;
      }

      id = R.id.container_pwd;
      View containerPwd = ViewBindings.findChildViewById(rootView, id);
      if (containerPwd == null) {
        break missingId;
      }
      // Any exception from this nested bind comes before the later IDs are checked, so it is
      // reported even if views further down are also missing.
      LoginLayoutPasswordEditBinding binding_containerPwd = LoginLayoutPasswordEditBinding.bind(containerPwd);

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
      // This top-bar binding is built only after the password binding and the views before it have
      // been found.
      LoginLayoutLoginTopBinding binding_layoutTop = LoginLayoutLoginTopBinding.bind(layoutTop);

      id = R.id.ll_btn_login;
      LinearLayout llBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_way2;
      LinearLayout llLoginWay2 = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWay2 == null) {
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

      id = R.id.tv_login_way1;
      TextView tvLoginWay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWay1 == null) {
        break missingId;
      }

      id = R.id.tv_login_way2;
      TextView tvLoginWay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWay2 == null) {
        break missingId;
      }

      id = R.id.tv_login_way2_or;
      TextView tvLoginWay2Or = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWay2Or == null) {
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

      // Arguments must match the constructor's parameter order, because long runs of TextView and
      // LinearLayout parameters would still compile if two were swapped.
      return new LoginActivityLoginVerifyBinding((ConstraintLayout) rootView, clVerifyCodeContainer,
          codeVerificationView, binding_containerPwd, ivCheckEdm, ivLoginBtnLoading,
          binding_layoutTop, llBtnLogin, llLoginWay2, tvCheckEdm, tvCreateAccountTitle, tvLoginWay1,
          tvLoginWay2, tvLoginWay2Or, tvSendEmailDesc, tvSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
