/*
 * Gives typed access to the child views of one task-item view tree whose root is a
 * ConstraintLayout. Inflating goes through the two-argument overload, which delegates to bind.
 * bind checks the required ids in a fixed order and constructs the binding only when all of them
 * are present. Each field is final and refers to a view in the tree given to bind. A binding
 * therefore lives as long as that tree and cannot be repointed.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.mine.R;

public final class LayoutMineTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatImageView imgTopIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies each reference into its field without checking it; only bind verifies that the views
   * come from the expected layout.
   */
  public LayoutMineTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatImageView imgTopIcon,
      @NonNull LinearLayout llInfo, @NonNull TextView tvBtn, @NonNull TextView tvHint,
      @NonNull TextView tvInfo, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgTopIcon = imgTopIcon;
    this.llInfo = llInfo;
    this.tvBtn = tvBtn;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_mine_task_item, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      // cl_content must be present for bind to succeed even though the binding keeps no field for
      // it.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.img_icon;
      // Each typed assignment throws ClassCastException if the view found at that id has a
      // different class.
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_top_icon;
      AppCompatImageView imgTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTopIcon == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutMineTaskItemBinding((ConstraintLayout) rootView, imgIcon, imgTopIcon, llInfo,
          tvBtn, tvHint, tvInfo, tvNum, tvTitle);
    }
    // id still holds the value set just before the failing check, so the message names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
