/*
 * Binds the home_hotel_rec_item layout, whose root is a FrameLayout, to typed references for a
 * card with cover image, rating bar, tag layout, price texts and labels. inflate builds the tree
 * and hands it to bind. bind checks eighteen child ids in a fixed order and stops at the first one
 * it cannot find, turning that id into a NullPointerException message. cl_hotel, iv_coins and
 * ll_content_top must exist for bind to succeed, but the finished binding holds no reference to
 * them. Every field is final and set once in the constructor, so the binding never changes after
 * bind returns.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.widget.CustomRatingBar;
import com.ixvelia.welmevel.widget.SlashTextView;
import com.ixvelia.welmevel.widget.TagFlexboxLayout;
import com.ixvelia.welmevel.widget.cardview.HMShadowCardView;

@SuppressWarnings("unused")
public final class HomeHotelRecItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout coinsRoot;

  /**
   * bind fills this with the root FrameLayout itself, so it refers to the same view as rootView,
   * not to the cl_hotel child.
   */
  @NonNull
  public final FrameLayout hotel;

  @NonNull
  public final HMShadowCardView hotelCard;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatImageView hotIcon;

  @NonNull
  public final LinearLayoutCompat bottomType;

  @NonNull
  public final LinearLayoutCompat contentPrice;

  @NonNull
  public final LinearLayoutCompat contentRoot;

  @NonNull
  public final FrameLayout rank;

  @NonNull
  public final CustomRatingBar recommendStar;

  @NonNull
  public final TagFlexboxLayout tagLayout;

  @NonNull
  public final AppCompatTextView activityType;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final SlashTextView originPrice;

  @NonNull
  public final AppCompatTextView salePrice;

  /**
   * Only stores the given views without checking them. bind is the path that enforces that each
   * child exists.
   */
  public HomeHotelRecItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout coinsRoot, @NonNull FrameLayout hotel,
      @NonNull HMShadowCardView hotelCard, @NonNull AppCompatImageView cover,
      @NonNull AppCompatImageView hotIcon, @NonNull LinearLayoutCompat bottomType,
      @NonNull LinearLayoutCompat contentPrice, @NonNull LinearLayoutCompat contentRoot,
      @NonNull FrameLayout rank, @NonNull CustomRatingBar recommendStar,
      @NonNull TagFlexboxLayout tagLayout, @NonNull AppCompatTextView activityType,
      @NonNull AppCompatTextView hint, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView name, @NonNull SlashTextView originPrice,
      @NonNull AppCompatTextView salePrice) {
    this.rootView = rootView;
    this.coinsRoot = coinsRoot;
    this.hotel = hotel;
    this.hotelCard = hotelCard;
    this.cover = cover;
    this.hotIcon = hotIcon;
    this.bottomType = bottomType;
    this.contentPrice = contentPrice;
    this.contentRoot = contentRoot;
    this.rank = rank;
    this.recommendStar = recommendStar;
    this.tagLayout = tagLayout;
    this.activityType = activityType;
    this.hint = hint;
    this.label = label;
    this.name = name;
    this.originPrice = originPrice;
    this.salePrice = salePrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotelRecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotelRecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false defers attachment to addView. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_hotel_rec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotelRecItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first
    // absent child. For example, if tv_hint and tv_name are both missing, only tv_hint is
    // reported.
    missingId: {
      id = R.id.cl_coins_root;
      ConstraintLayout clCoinsRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCoinsRoot == null) {
        break missingId;
      }

      // Only a presence check: bind fails if cl_hotel is absent, though the returned binding does
      // not keep it.
      id = R.id.cl_hotel;
      ConstraintLayout clHotel = ViewBindings.findChildViewById(rootView, id);
      if (clHotel == null) {
        break missingId;
      }

      // The cast runs after the cl_coins_root and cl_hotel checks. A missing child among those two
      // is reported first, and a non-FrameLayout root then fails here with ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.cv_hotel;
      HMShadowCardView cvHotel = ViewBindings.findChildViewById(rootView, id);
      if (cvHotel == null) {
        break missingId;
      }

      // A presence check like cl_hotel: iv_coins must exist, but no field receives it.
      id = R.id.iv_coins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ll_bottom_type;
      LinearLayoutCompat llBottomType = ViewBindings.findChildViewById(rootView, id);
      if (llBottomType == null) {
        break missingId;
      }

      id = R.id.ll_content_price;
      LinearLayoutCompat llContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (llContentPrice == null) {
        break missingId;
      }

      id = R.id.ll_content_root;
      LinearLayoutCompat llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      // ll_content_top is also required only for presence; it has no matching field.
      id = R.id.ll_content_top;
      LinearLayoutCompat llContentTop = ViewBindings.findChildViewById(rootView, id);
      if (llContentTop == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      FrameLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.rb_recommend_star;
      CustomRatingBar rbRecommendStar = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommendStar == null) {
        break missingId;
      }

      id = R.id.tfl_tg;
      TagFlexboxLayout tflTg = ViewBindings.findChildViewById(rootView, id);
      if (tflTg == null) {
        break missingId;
      }

      id = R.id.tv_activity_type;
      AppCompatTextView tvActivityType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityType == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      SlashTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      AppCompatTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. root goes into the hotel slot, and
      // ivCoins, clHotel and llContentTop are left out.
      return new HomeHotelRecItemBinding((FrameLayout) rootView, clCoinsRoot, root, cvHotel,
          ivCover, ivHot, llBottomType, llContentPrice, llContentRoot, llRank, rbRecommendStar,
          tflTg, tvActivityType, tvHint, tvLabel, tvName, tvOriginPrice, tvSalePrice);
    }
    // The name has the form package:type/entry, e.g. "com.ixvelia.welmevel.home:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
