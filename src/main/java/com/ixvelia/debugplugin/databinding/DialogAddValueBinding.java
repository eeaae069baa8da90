/*
 * Gives typed access to the dialog_add_value layout. bind looks up eight ids under the
 * ConstraintLayout root in a fixed order and throws on the first absent one. It passes the root
 * and five of the views to the constructor.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvelia.debugplugin.R;

public final class DialogAddValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayoutCompat llAdd;

  /**
   * A Material TextInputEditText, which is an EditText, so its text is read through getText.
   */
  @NonNull
  public final TextInputEditText tieDesc;

  public DialogAddValueBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull ImageView ivScan, @NonNull ImageView ivTips, @NonNull LinearLayoutCompat llAdd,
      @NonNull TextInputEditText tieDesc) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivScan = ivScan;
    this.ivTips = ivTips;
    this.llAdd = llAdd;
    this.tieDesc = tieDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually, so bind always receives the dialog's
    // own ConstraintLayout root.
    View root = inflater.inflate(R.layout.dialog_add_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddValueBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayoutCompat llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      // ti_desc is looked up as a TextInputLayout and tie_desc as a TextInputEditText. Both must
      // exist, and only tie_desc is exposed.
      id = R.id.ti_desc;
      TextInputLayout tiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tiDesc == null) {
        break missingId;
      }

      id = R.id.tie_desc;
      TextInputEditText tieDesc = ViewBindings.findChildViewById(rootView, id);
      if (tieDesc == null) {
        break missingId;
      }

      // top_layout is cast to ConstraintLayout here, while the menu binding casts R.id.top_layout
      // to RelativeLayout. Each binding casts to its own layout's view type.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      AppCompatTextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      // The constructor order is button, scan image, tips image, add row, description field.
      return new DialogAddValueBinding((ConstraintLayout) rootView, btnAdd, ivScan, ivTips, llAdd,
          tieDesc);
    }
    // Reached only through a break. id is the last id assigned, so the message names that absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
