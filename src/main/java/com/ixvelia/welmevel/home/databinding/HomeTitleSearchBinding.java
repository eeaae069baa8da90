/*
 * Gives typed access to the views of the home_title_search layout. Either inflate overload builds
 * the tree and passes its root to bind. bind checks each required id in a fixed order and only
 * then calls the constructor, so a binding it returns always has every field set. If any id is
 * absent, it throws a NullPointerException that names that id.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class HomeTitleSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FleTextView btvSearch;

  @NonNull
  public final ConstraintLayout clTvContainer;

  @NonNull
  public final AppCompatImageView ivGcoinIcon;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ViewFlipper searchContext;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView tvCoinBalance;

  /**
   * Stores the given views with no lookup or null check; only bind verifies them against a real
   * tree.
   */
  public HomeTitleSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FleTextView btvSearch,
      @NonNull ConstraintLayout clTvContainer, @NonNull AppCompatImageView ivGcoinIcon,
      @NonNull ConstraintLayout layout, @NonNull MotionLayout motionLayout,
      @NonNull ViewFlipper searchContext, @NonNull ConstraintLayout searchLayout,
      @NonNull AppCompatTextView tvCoinBalance) {
    this.rootView = rootView;
    this.btvSearch = btvSearch;
    this.clTvContainer = clTvContainer;
    this.ivGcoinIcon = ivGcoinIcon;
    this.layout = layout;
    this.motionLayout = motionLayout;
    this.searchContext = searchContext;
    this.searchLayout = searchLayout;
    this.tvCoinBalance = tvCoinBalance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to turn them
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params and the next step does the adding. Passing attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitleSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides the error message. If both cl_coin and iv_logo are absent, id
    // still holds R.id.cl_coin at the first break, so the message names cl_coin.
    missingId: {
      id = R.id.btv_search;
      // findChildViewById searches below the root. The result is cast to the declared type, so a
      // view with this id but another class throws ClassCastException instead of the missing-view
      // error.
      FleTextView btvSearch = ViewBindings.findChildViewById(rootView, id);
      if (btvSearch == null) {
        break missingId;
      }

      // cl_coin, iv_logo and iv_search must all be present, or every bind of this layout throws.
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

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This cast runs before motion_layout and the later ids are checked, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.search_context;
      ViewFlipper searchContext = ViewBindings.findChildViewById(rootView, id);
      if (searchContext == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      AppCompatTextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      return new HomeTitleSearchBinding((ConstraintLayout) rootView, btvSearch, clTvContainer,
          ivGcoinIcon, layout, motionLayout, searchContext, searchLayout, tvCoinBalance);
    }
    // Reached only through a break. getResourceName turns the int id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
