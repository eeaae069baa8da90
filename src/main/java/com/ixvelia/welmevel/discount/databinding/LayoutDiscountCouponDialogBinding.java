/*
 * Gives typed access to the views of the coupon dialog layout. The inflate overloads load
 * layout_discount_coupon_dialog and pass the new tree to bind. bind looks up each required child
 * id in a fixed order and builds the binding only if every one is found. The first missing id
 * stops the search, and bind throws a NullPointerException naming that id's resource. The root
 * must be a ConstraintLayout, and getRoot returns that same object so the caller can attach or
 * show it.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

public final class LayoutDiscountCouponDialogBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout, and it is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView viewCard;

  public LayoutDiscountCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBottom, @NonNull AppCompatImageView iconTop,
      @NonNull AppCompatImageView imgBg, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle, @NonNull CardView viewCard) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.iconTop = iconTop;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done below instead. If attachToParent is true, parent must not be null, or addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_discount_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountCouponDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      AppCompatButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.icon_top;
      AppCompatImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // ll_bottom, rl_list and view_content must be present like the other ids, or bind throws,
      // but the binding keeps no field for them.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-id error.
      return new LayoutDiscountCouponDialogBinding((ConstraintLayout) rootView, btnBottom, iconTop,
          imgBg, imgClose, rvList, tvTitle, viewCard);
    }
    // Execution reaches here only through a break, because the block otherwise returns.
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
