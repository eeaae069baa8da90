/*
 * Gives typed access to the views of the discount home layout. inflate loads layout_discount_home
 * and passes it to bind. bind looks up six child ids in a fixed order and keeps each in a field,
 * including the list, the two texts and the card container. The root must be a ConstraintLayout
 * and is returned by getRoot. A missing id makes bind throw a NullPointerException naming the
 * first one not found.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

public final class LayoutDiscountHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final ConstraintLayout viewCard;

  /**
   * This field is typed as plain View, so any view class under view_content satisfies bind.
   */
  @NonNull
  public final View viewContent;

  public LayoutDiscountHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBg, @NonNull RecyclerView rvDiscount,
      @NonNull AppCompatTextView tvDiscountTitle, @NonNull AppCompatTextView tvMore,
      @NonNull ConstraintLayout viewCard, @NonNull View viewContent) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.rvDiscount = rvDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvMore = tvMore;
    this.viewCard = viewCard;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params, because attach is false. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_discount_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.rv_discount;
      RecyclerView rvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      AppCompatTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view_card;
      // view_card is fetched as a ConstraintLayout. A different class under that id makes this
      // assignment throw ClassCastException rather than the missing-id error.
      ConstraintLayout viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException here.
      return new LayoutDiscountHomeBinding((ConstraintLayout) rootView, imgBg, rvDiscount,
          tvDiscountTitle, tvMore, viewCard, viewContent);
    }
    // Reached only through a break. For example, if tv_more is absent, id holds tv_more, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
