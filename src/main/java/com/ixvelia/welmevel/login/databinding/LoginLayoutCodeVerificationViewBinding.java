/*
 * Binds the login_layout_code_verification_view layout: an EditText, a cursor ImageView and six
 * TextViews, held as final fields. The inflate overloads build the layout and pass its root to
 * bind. bind checks each id in a fixed order and returns the binding only when all eight children
 * are found. At the first missing id, bind throws a NullPointerException that names it.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

public final class LoginLayoutCodeVerificationViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts rootView to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up by the id editCode, which does not use the underscore form of the other ids in this
   * layout.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView ivCursor;

  /**
   * tvCode1 through tvCode6 map one-to-one to ids tv_code1 through tv_code6; the constructor and
   * bind keep them in that numeric order.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  /**
   * Parameters follow the same order in which bind passes the found views.
   */
  public LoginLayoutCodeVerificationViewBinding(@NonNull ConstraintLayout root,
      @NonNull EditText editCode, @NonNull ImageView ivCursor, @NonNull TextView tvCode1,
      @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4,
      @NonNull TextView tvCode5, @NonNull TextView tvCode6) {
    this.root = root;
    this.editCode = editCode;
    this.ivCursor = ivCursor;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginLayoutCodeVerificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutCodeVerificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root; parent affects only its layout
    // params.
    View root = inflater.inflate(R.layout.login_layout_code_verification_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutCodeVerificationViewBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in this block; any null breaks out with id still naming the failed view.
    missingId: {
      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.iv_cursor;
      ImageView ivCursor = ViewBindings.findChildViewById(rootView, id);
      if (ivCursor == null) {
        break missingId;
      }

      // If tv_code3 and tv_code5 were both absent, the break would happen here at tv_code3's
      // lookup, so only tv_code3 would be reported.
      id = R.id.tv_code1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_code5;
      TextView tvCode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.tv_code6;
      TextView tvCode6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode6 == null) {
        break missingId;
      }

      // Each lookup succeeded; the cast still throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new LoginLayoutCodeVerificationViewBinding((ConstraintLayout) rootView, editCode,
          ivCursor, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
    }
    // Builds the exception message from the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
