/*
 * Inflates the dialog that explains the security code and binds its example image, description and
 * title. bind checks four ids in order and throws a NullPointerException naming the first absent
 * one. icon_top is among the required views but has no field. Both inflate overloads pass their
 * result to bind, so a binding from either has all three stored views present.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class DialogSecurityCodeDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExample;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public static DialogSecurityCodeDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityCodeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null when attachToParent is false; otherwise it is used for the manual addView
    // below.
    View root = inflater.inflate(R.layout.dialog_security_code_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityCodeDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required for bind to succeed, but the view is not handed to the constructor.
      id = R.id.icon_top;
      AppCompatTextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      // The lookups run in this order, so if the example image and the title are both missing,
      // only iv_example is named in the exception.
      id = R.id.iv_example;
      AppCompatImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. The three found
      // children follow in constructor order.
      return new DialogSecurityCodeDescBinding((ConstraintLayout) rootView, ivExample, tvDesc,
          tvTitle);
    }
    // getResourceName converts the int id into its resource name for the message. For example, a
    // missing tv_desc yields that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns the views as given with no lookup; only bind verifies them against the inflated
   * layout.
   */
  public DialogSecurityCodeDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExample, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivExample = ivExample;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
