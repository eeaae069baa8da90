/*
 * Checks that the login_activity_reset_pwd layout contains every required child view, then wraps
 * the layout's root in a binding. The inflate overloads build the layout and hand its root to
 * bind. bind walks the required ids in a fixed order and throws at the first one it cannot find.
 * During the walk, container_pwd_one, container_pwd_two and layout_top are each passed to the bind
 * of their nested binding type. The returned object exposes only root, so callers reach every
 * other view through it.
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

public final class LoginActivityResetPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Stores the root alone; the child views that bind checks are not passed in.
   */
  public LoginActivityResetPwdBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given; the inflater uses parent only for layout
    // params, so the value returned is the layout root itself.
    View root = inflater.inflate(R.layout.login_activity_reset_pwd, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityResetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_pwd_one;
      View containerPwdOne = ViewBindings.findChildViewById(rootView, id);
      if (containerPwdOne == null) {
        break missingId;
      }
      // Each of the two containers is bound separately with the same
      // LoginLayoutPasswordEditBinding type, one call per found view.
      LoginLayoutPasswordEditBinding binding_containerPwdOne = LoginLayoutPasswordEditBinding.bind(containerPwdOne);

      id = R.id.container_pwd_two;
      View containerPwdTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerPwdTwo == null) {
        break missingId;
      }
      LoginLayoutPasswordEditBinding binding_containerPwdTwo = LoginLayoutPasswordEditBinding.bind(containerPwdTwo);

      id = R.id.iv_login_btn_loading;
      ImageView ivLoginBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBtnLoading == null) {
        break missingId;
      }

      id = R.id.iv_register_success;
      ImageView ivRegisterSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterSuccess == null) {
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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new LoginActivityResetPwdBinding(container);
    }
    // If tv_skip were the only absent view, the message would end with its full package:id/tv_skip
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
