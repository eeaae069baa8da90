/*
 * Binds one member rights list item. The inflate overloads inflate layout_member_rights_item and
 * hand the root to bind. bind checks cl_item, iv_icon, iv_icon_bg, tv_info and tv_title in that
 * order, then builds the binding from the last four plus the root. A missing child throws
 * NullPointerException with the resource name of the first missing id. cl_item is required but not
 * stored.
 */
package com.ixvelia.welmevel.member.databinding;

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

import com.ixvelia.welmevel.member.R;

public final class LayoutMemberRightsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconBg;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LayoutMemberRightsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIconBg,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberRightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so the root is in
    // no hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberRightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added yet. Adding happens below only when requested.
    View root = inflater.inflate(R.layout.layout_member_rights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberRightsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the labeled block reports the id that failed.
    int id;
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      AppCompatImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMemberRightsItemBinding((ConstraintLayout) rootView, ivIcon, ivIconBg,
          tvInfo, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
