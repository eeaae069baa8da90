/*
 * Binds one banner item layout, a CardView holding an image and an ad label, to typed fields.
 * inflate builds the tree from R.layout.item_train_entrance_banner and passes it to bind, which
 * requires both children and throws naming the first id not found.
 */
package com.ixvelia.welmevel.trainentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.trainentrance.R;

public final class ItemTrainEntranceBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imageBanner;

  @NonNull
  public final AppCompatTextView tvAd;

  public ItemTrainEntranceBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageBanner, @NonNull AppCompatTextView tvAd) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainEntranceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainEntranceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_train_entrance_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainEntranceBannerBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends the block
    int id;
    missingId: {
      // image_banner is looked up first, so if both children are missing the error names
      // image_banner.
      id = R.id.image_banner;
      AppCompatImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // Both children were found; the root must be a CardView or the cast throws.
      return new ItemTrainEntranceBannerBinding((CardView) rootView, imageBanner, tvAd);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
