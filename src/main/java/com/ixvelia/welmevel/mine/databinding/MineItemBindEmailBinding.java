/*
 * Binds an email-binding prompt view tree, exposing its image, button text and description text as
 * typed fields. inflate builds the tree from the layout and passes it to bind. bind finds three
 * required children in order and throws naming the first absent one. The root is also reachable as
 * rootLayout, which holds the same reference as rootView.
 */
package com.ixvelia.welmevel.mine.databinding;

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

import com.ixvelia.welmevel.mine.R;

public final class MineItemBindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBindEmail;

  @NonNull
  public final TextView tvBindBtn;

  @NonNull
  public final TextView tvBindEmailDesc;

  /**
   * Assigns the references without checks; bind is the path that confirms they come from this
   * layout.
   */
  public MineItemBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBindEmail, @NonNull TextView tvBindBtn,
      @NonNull TextView tvBindEmailDesc) {
    this.rootView = rootView;
    // Identical reference to rootView, so the two fields cannot disagree.
    this.rootLayout = rootView;
    this.ivBindEmail = ivBindEmail;
    this.tvBindBtn = tvBindBtn;
    this.tvBindEmailDesc = tvBindEmailDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params; attaching is decided separately below.
    View root = inflater.inflate(R.layout.mine_item_bind_email, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBindEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bind_email;
      // Assigning to ImageView throws ClassCastException if the view at iv_bind_email has an
      // unrelated class.
      ImageView ivBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_bind_btn;
      TextView tvBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBtn == null) {
        break missingId;
      }

      id = R.id.tv_bind_email_desc;
      TextView tvBindEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmailDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MineItemBindEmailBinding((ConstraintLayout) rootView, ivBindEmail, tvBindBtn,
          tvBindEmailDesc);
    }
    // id names the first of the three views found absent, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
