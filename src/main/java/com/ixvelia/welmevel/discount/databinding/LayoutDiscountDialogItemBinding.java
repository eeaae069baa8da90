/*
 * Gives typed access to the views of the discount dialog item layout. inflate loads
 * layout_discount_dialog_item and passes it to bind. bind looks up ten child ids in a fixed order
 * and keeps each one in a field, covering the content container, the claim row with its label and
 * PAGView loading view, the claimed, details, hint, info and title texts, and the icon. The root
 * must be a ConstraintLayout. The first id not found makes bind throw a NullPointerException
 * naming it.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

import org.libpag.PAGView;

public final class LayoutDiscountDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final PAGView ivBtnLoading;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llClaim;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final AppCompatTextView tvClaimed;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LayoutDiscountDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull PAGView ivBtnLoading,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llClaim, @NonNull TextView tvClaim,
      @NonNull AppCompatTextView tvClaimed, @NonNull AppCompatTextView tvDetails,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBtnLoading = ivBtnLoading;
    this.ivIcon = ivIcon;
    this.llClaim = llClaim;
    this.tvClaim = tvClaim;
    this.tvClaimed = tvClaimed;
    this.tvDetails = tvDetails;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the layout params come from the
    // layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. With attachToParent set to true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_discount_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every view looked up in this block is kept in a field, so each of these checks guards a
    // value that the binding exposes.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_btn_loading;
      PAGView ivBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoading == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_claim;
      LinearLayout llClaim = ViewBindings.findChildViewById(rootView, id);
      if (llClaim == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_claimed;
      AppCompatTextView tvClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimed == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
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

      // The root is cast only here, after the ten lookups. So a root of the wrong type throws
      // ClassCastException only when all ten children were found.
      return new LayoutDiscountDialogItemBinding((ConstraintLayout) rootView, clContent,
          ivBtnLoading, ivIcon, llClaim, tvClaim, tvClaimed, tvDetails, tvHint, tvInfo, tvTitle);
    }
    // For example, if cl_content exists but iv_btn_loading does not, id still holds
    // iv_btn_loading. The message names it, whatever later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
