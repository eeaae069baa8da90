/*
 * Gives typed access to the banner image and ad label of the item_operate_banner layout under a
 * RoundedCardView root. inflate creates the tree and bind resolves image_banner and then tv_ad. If
 * either is absent, bind throws a NullPointerException naming it.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.widget.RoundedCardView;

public final class ItemOperateBannerBinding implements ViewBinding {
  @NonNull
  public final RoundedCardView rootView;

  @NonNull
  public final AppCompatImageView imageBanner;

  @NonNull
  public final AppCompatTextView tvAd;

  public ItemOperateBannerBinding(@NonNull RoundedCardView rootView,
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
  public static ItemOperateBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here; attaching is done by the next step and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_operate_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the message names image_banner.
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

      // The root must be a RoundedCardView; a different root class throws ClassCastException after
      // both children were found.
      return new ItemOperateBannerBinding((RoundedCardView) rootView, imageBanner, tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
