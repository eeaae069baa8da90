package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvelia.welmevel.home.R;

/**
 * Holds the views of home_great_deal_item (one great-deal card).
 */
public final class HomeGreatDealItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final AppCompatTextView cornerMarkText;

  @NonNull
  public final AppCompatTextView discountPriceText;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView tagView;

  private HomeGreatDealItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardContainer, @NonNull AppCompatTextView cornerMarkText, @NonNull AppCompatTextView discountPriceText, @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView tagView) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cornerMarkText = cornerMarkText;
    this.discountPriceText = discountPriceText;
    this.headImage = headImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGreatDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGreatDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_great_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGreatDealItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.corner_mark_text;
      AppCompatTextView cornerMarkText = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarkText == null) {
        break missingId;
      }

      id = R.id.discount_price_text;
      AppCompatTextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tag_view;
      AppCompatTextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new HomeGreatDealItemBinding((FrameLayout) rootView, cardContainer, cornerMarkText, discountPriceText, headImage, nameText, priceText, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
