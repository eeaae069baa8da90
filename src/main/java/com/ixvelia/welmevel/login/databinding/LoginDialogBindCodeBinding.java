/*
 * Binds the views of the login_dialog_bind_code layout to typed final fields. The inflate
 * overloads build the layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order and returns a binding only if every lookup succeeds. At the first id it cannot
 * find, bind throws a NullPointerException that carries that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

import org.libpag.PAGView;

public final class LoginDialogBindCodeBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts rootView to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etVerfityCode;

  /**
   * PAGView from libpag; iv_bind_btn_loading must be that type, or the inferred cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PAGView ivBindBtnLoading;

  /**
   * Declared as plain View, so iv_bottom_sheet can be any view class without breaking bind.
   */
  @NonNull
  public final View ivBottomSheet;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final LinearLayout llBtnBind;

  @NonNull
  public final TextView tvBindCode;

  @NonNull
  public final TextView tvBindCodeTitle;

  @NonNull
  public final TextView tvCodeSecurity;

  /**
   * Takes the root and eight children, in the same order that bind passes them.
   */
  public LoginDialogBindCodeBinding(@NonNull ConstraintLayout root,
      @NonNull EditText etVerfityCode, @NonNull PAGView ivBindBtnLoading,
      @NonNull View ivBottomSheet, @NonNull ImageView ivClearCode, @NonNull LinearLayout llBtnBind,
      @NonNull TextView tvBindCode, @NonNull TextView tvBindCodeTitle,
      @NonNull TextView tvCodeSecurity) {
    this.root = root;
    this.etVerfityCode = etVerfityCode;
    this.ivBindBtnLoading = ivBindBtnLoading;
    this.ivBottomSheet = ivBottomSheet;
    this.ivClearCode = ivClearCode;
    this.llBtnBind = llBtnBind;
    this.tvBindCode = tvBindCode;
    this.tvBindCodeTitle = tvBindCodeTitle;
    this.tvCodeSecurity = tvCodeSecurity;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginDialogBindCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBindCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; parent is used only to build its
    // layout params.
    View root = inflater.inflate(R.layout.login_dialog_bind_code, parent, false);
    // The view is added by hand after inflation; attachToParent set to true with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBindCodeBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this labeled block early, and id still holds the id that
    // failed.
    missingId: {
      // Looked up first, so if it is absent it is reported ahead of any other missing child.
      id = R.id.cl_bind_invite_code_container;
      ConstraintLayout clBindInviteCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBindInviteCodeContainer == null) {
        break missingId;
      }

      id = R.id.et_verfity_code;
      EditText etVerfityCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerfityCode == null) {
        break missingId;
      }

      id = R.id.iv_bind_btn_loading;
      PAGView ivBindBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBindBtnLoading == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet;
      // Lookups can only fail by returning null here; a view with the right id but the wrong type
      // fails later with ClassCastException at the typed assignments.
      View ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView ivClearCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = R.id.ll_btn_bind;
      LinearLayout llBtnBind = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_code;
      TextView tvBindCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCode == null) {
        break missingId;
      }

      id = R.id.tv_bind_code_title;
      TextView tvBindCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_security;
      TextView tvCodeSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSecurity == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new LoginDialogBindCodeBinding((ConstraintLayout) rootView, etVerfityCode,
          ivBindBtnLoading, ivBottomSheet, ivClearCode, llBtnBind, tvBindCode, tvBindCodeTitle,
          tvCodeSecurity);
    }
    // Resolves the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
