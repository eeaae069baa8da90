/*
 * Binds the item_hotel_search_list layout to typed fields for its ConstraintLayout root, an icon,
 * five text views, a plain View and an inner ConstraintLayout named viewScoreBg. Both inflate
 * overloads inflate the layout and call bind, which also accepts a root inflated elsewhere. bind
 * resolves ten children by id in a fixed order. These include cl_score and tv_price, which must be
 * present for bind to succeed. The first absent child ends bind with a NullPointerException that
 * names its id.
 */
package com.ixvelia.welmevel.city.databinding;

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

import com.ixvelia.welmevel.city.R;

public final class ItemHotelSearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvHotelScore;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSeparate;

  @NonNull
  public final AppCompatTextView tvTotalScore;

  /**
   * Typed as a plain View, so any view class with id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout viewScoreBg;

  /**
   * Receives from bind eight child views, in field order.
   */
  public ItemHotelSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvHotelScore, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSeparate, @NonNull AppCompatTextView tvTotalScore,
      @NonNull View vLine, @NonNull ConstraintLayout viewScoreBg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvHotelScore = tvHotelScore;
    this.tvName = tvName;
    this.tvSeparate = tvSeparate;
    this.tvTotalScore = tvTotalScore;
    this.vLine = vLine;
    this.viewScoreBg = viewScoreBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotel_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in the order cl_score, iv_icon, tv_hint, tv_hotel_score, tv_name, tv_price,
    // tv_separate, tv_total_score, v_line, view_score_bg. The error always names the earliest
    // missing one.
    missingId: {
      id = R.id.cl_score;
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hotel_score;
      AppCompatTextView tvHotelScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: a layout that has every child but tv_price breaks here with id = R.id.tv_price,
      // so the message names tv_price.
      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_separate;
      AppCompatTextView tvSeparate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparate == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      AppCompatTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_score_bg;
      ConstraintLayout viewScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (viewScoreBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemHotelSearchListBinding((ConstraintLayout) rootView, ivIcon, tvHint,
          tvHotelScore, tvName, tvSeparate, tvTotalScore, vLine, viewScoreBg);
    }
    // getResourceName maps the failing int id back to a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
