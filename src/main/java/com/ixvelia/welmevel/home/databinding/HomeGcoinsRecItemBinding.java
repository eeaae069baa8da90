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
 * Holds the views of home_gcoins_rec_item (one coins product card); the root is cv_card_root.
 */
public final class HomeGcoinsRecItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cvCardRoot;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final AppCompatTextView discountPriceText;

  @NonNull
  public final AppCompatTextView gcoinDeductionAmountText;

  @NonNull
  public final AppCompatTextView gcoinDeductionDescText;

  @NonNull
  public final LinearLayout gcoinDeductionLayout;

  @NonNull
  public final LinearLayout gcoinNumLayout;

  @NonNull
  public final AppCompatTextView gcoinNumText;

  @NonNull
  public final AppCompatTextView headCornerMarkText;

  @NonNull
  public final AppCompatImageView headPicture;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  private HomeGcoinsRecItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cvCardRoot, @NonNull LinearLayout cardContainer, @NonNull AppCompatTextView discountPriceText, @NonNull AppCompatTextView gcoinDeductionAmountText, @NonNull AppCompatTextView gcoinDeductionDescText, @NonNull LinearLayout gcoinDeductionLayout, @NonNull LinearLayout gcoinNumLayout, @NonNull AppCompatTextView gcoinNumText, @NonNull AppCompatTextView headCornerMarkText, @NonNull AppCompatImageView headPicture, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.cvCardRoot = cvCardRoot;
    this.cardContainer = cardContainer;
    this.discountPriceText = discountPriceText;
    this.gcoinDeductionAmountText = gcoinDeductionAmountText;
    this.gcoinDeductionDescText = gcoinDeductionDescText;
    this.gcoinDeductionLayout = gcoinDeductionLayout;
    this.gcoinNumLayout = gcoinNumLayout;
    this.gcoinNumText = gcoinNumText;
    this.headCornerMarkText = headCornerMarkText;
    this.headPicture = headPicture;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGcoinsRecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGcoinsRecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_gcoins_rec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGcoinsRecItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.discount_price_text;
      AppCompatTextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.gcoin_deduction_amount_text;
      AppCompatTextView gcoinDeductionAmountText = ViewBindings.findChildViewById(rootView, id);
      if (gcoinDeductionAmountText == null) {
        break missingId;
      }

      id = R.id.gcoin_deduction_desc_text;
      AppCompatTextView gcoinDeductionDescText = ViewBindings.findChildViewById(rootView, id);
      if (gcoinDeductionDescText == null) {
        break missingId;
      }

      id = R.id.gcoin_deduction_layout;
      LinearLayout gcoinDeductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (gcoinDeductionLayout == null) {
        break missingId;
      }

      id = R.id.gcoin_num_layout;
      LinearLayout gcoinNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (gcoinNumLayout == null) {
        break missingId;
      }

      id = R.id.gcoin_num_text;
      AppCompatTextView gcoinNumText = ViewBindings.findChildViewById(rootView, id);
      if (gcoinNumText == null) {
        break missingId;
      }

      id = R.id.head_corner_mark_text;
      AppCompatTextView headCornerMarkText = ViewBindings.findChildViewById(rootView, id);
      if (headCornerMarkText == null) {
        break missingId;
      }

      id = R.id.head_picture;
      AppCompatImageView headPicture = ViewBindings.findChildViewById(rootView, id);
      if (headPicture == null) {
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

      return new HomeGcoinsRecItemBinding((FrameLayout) rootView, (FrameLayout) rootView, cardContainer, discountPriceText, gcoinDeductionAmountText, gcoinDeductionDescText, gcoinDeductionLayout, gcoinNumLayout, gcoinNumText, headCornerMarkText, headPicture, nameText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
