/*
 * Binds the login_item_third_container layout: a ConstraintLayout root with an ImageView and two
 * TextViews, exposed as final fields. The inflate overloads build the layout and pass its root to
 * bind. bind looks up the three children in order and throws on the first one it cannot find.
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

public final class LoginItemThirdContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Must be an ImageView in the layout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivLoginBtn;

  @NonNull
  public final TextView tvLastAuth;

  @NonNull
  public final TextView tvLoginPhoneBtn;

  /**
   * Stores the references it is given; bind is the usual way to call it.
   */
  public LoginItemThirdContainerBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivLoginBtn, @NonNull TextView tvLastAuth,
      @NonNull TextView tvLoginPhoneBtn) {
    this.root = root;
    this.ivLoginBtn = ivLoginBtn;
    this.tvLastAuth = tvLastAuth;
    this.tvLoginPhoneBtn = tvLoginPhoneBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginItemThirdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginItemThirdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the item's own root comes back for bind, and adds it to parent
    // below only on request.
    View root = inflater.inflate(R.layout.login_item_third_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemThirdContainerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id gets reported: if tv_last_auth and tv_login_phone_btn are
    // both absent, the message names tv_last_auth.
    missingId: {
      id = R.id.iv_login_btn;
      ImageView ivLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_last_auth;
      TextView tvLastAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAuth == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_btn;
      TextView tvLoginPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneBtn == null) {
        break missingId;
      }

      // Reached only with all three children found; the root cast still requires a
      // ConstraintLayout.
      return new LoginItemThirdContainerBinding((ConstraintLayout) rootView, ivLoginBtn,
          tvLastAuth, tvLoginPhoneBtn);
    }
    // Converts the int id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
