/*
 * Binds the views of the login_dialog_last_auth layout to typed final fields. The inflate
 * overloads build the layout and pass its root to bind. bind checks each required child id in
 * order and returns the binding once all are found. At the first missing id, bind throws and names
 * that id in the message.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

public final class LoginDialogLastAuthBinding implements ViewBinding {
  /**
   * The dialog layout's root; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Kept as plain View, so any view class works for iv_bottom_sheet.
   */
  @NonNull
  public final View ivBottomSheet;

  @NonNull
  public final ImageView ivLoginLast;

  /**
   * Declared as ConstraintLayout, so ll_btn_last_login must be one; a different view type fails
   * with ClassCastException when bind assigns the found view.
   */
  @NonNull
  public final ConstraintLayout llBtnLastLogin;

  @NonNull
  public final TextView tvLoginLast;

  @NonNull
  public final TextView tvLoginLastSubTitle;

  @NonNull
  public final TextView tvLoginLastTitle;

  public LoginDialogLastAuthBinding(@NonNull ConstraintLayout root, @NonNull View ivBottomSheet,
      @NonNull ImageView ivLoginLast, @NonNull ConstraintLayout llBtnLastLogin,
      @NonNull TextView tvLoginLast, @NonNull TextView tvLoginLastSubTitle,
      @NonNull TextView tvLoginLastTitle) {
    this.root = root;
    this.ivBottomSheet = ivBottomSheet;
    this.ivLoginLast = ivLoginLast;
    this.llBtnLastLogin = llBtnLastLogin;
    this.tvLoginLast = tvLoginLast;
    this.tvLoginLastSubTitle = tvLoginLastSubTitle;
    this.tvLoginLastTitle = tvLoginLastTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginDialogLastAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogLastAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.login_dialog_last_auth, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogLastAuthBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id set to the missing view's id.
    missingId: {
      id = R.id.cl_login_last_auth;
      // Checked first, so if it is absent its name is the one reported, whatever else is missing.
      ConstraintLayout clLoginLastAuth = ViewBindings.findChildViewById(rootView, id);
      if (clLoginLastAuth == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet;
      View ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_login_last;
      ImageView ivLoginLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLast == null) {
        break missingId;
      }

      id = R.id.ll_btn_last_login;
      ConstraintLayout llBtnLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_last;
      TextView tvLoginLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLast == null) {
        break missingId;
      }

      id = R.id.tv_login_last_sub_title;
      TextView tvLoginLastSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLastSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_last_title;
      TextView tvLoginLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLastTitle == null) {
        break missingId;
      }

      // Casting rootView is safe at this point only if the layout's root is a ConstraintLayout;
      // otherwise this line throws ClassCastException.
      return new LoginDialogLastAuthBinding((ConstraintLayout) rootView, ivBottomSheet, ivLoginLast,
          llBtnLastLogin, tvLoginLast, tvLoginLastSubTitle, tvLoginLastTitle);
    }
    // Builds the message from the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
