/*
 * Gives typed access to four views of the home_title_search_jp layout, with the root also exposed
 * as layout. inflate builds the tree and hands it to bind. bind checks the required ids in order
 * and throws a NullPointerException naming the first one missing.
 */
package com.ixvelia.welmevel.home.databinding;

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

import com.ixvelia.welmevel.home.R;

public final class HomeTitleSearchJpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTvContainer;

  @NonNull
  public final AppCompatImageView ivGcoinIcon;

  /**
   * Holds the same object as rootView; bind casts the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvCoinBalance;

  public HomeTitleSearchJpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTvContainer, @NonNull AppCompatImageView ivGcoinIcon,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvCoinBalance) {
    this.rootView = rootView;
    this.clTvContainer = clTvContainer;
    this.ivGcoinIcon = ivGcoinIcon;
    this.layout = layout;
    this.tvCoinBalance = tvCoinBalance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleSearchJpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitleSearchJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout params. Attaching happens only
    // through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_title_search_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitleSearchJpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // cl_coin and iv_logo must be present for bind to succeed. Because they come first, a tree
      // missing cl_coin and tv_coin_balance reports cl_coin.
      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.cl_tv_container;
      ConstraintLayout clTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTvContainer == null) {
        break missingId;
      }

      id = R.id.iv_gcoin_icon;
      AppCompatImageView ivGcoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGcoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before
      // tv_coin_balance is looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_coin_balance;
      AppCompatTextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      return new HomeTitleSearchJpBinding((ConstraintLayout) rootView, clTvContainer, ivGcoinIcon,
          layout, tvCoinBalance);
    }
    // getResourceName gives the full package:id/name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
