/*
 * Binds the dialog_permission_layout layout but exposes only its ConstraintLayout root. bind still
 * requires five children to be present before it builds the binding: two FleTextView buttons, an
 * image and two text views. A layout missing any of them fails at bind time rather than later.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.FleTextView;
import com.ixvelia.welmevel.widget.R;

public final class DialogPermissionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public DialogPermissionLayoutBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only provides layout params, and
    // attaching is done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    // The children are checked and then dropped, so code holding this binding reaches them through
    // getRoot; if img_picture is missing, id is R.id.img_picture when the block exits and that
    // name is reported.
    missingId: {
      id = R.id.affirm_btn;
      FleTextView affirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (affirmBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      FleTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root is passed on, cast to ConstraintLayout, so the layout's root element must be
      // of that type.
      return new DialogPermissionLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
