/*
 * Binds home_title_gcoin, a ConstraintLayout header with coin and member sections, icons, text
 * views and a sign view. inflate creates the tree and bind resolves each child by id, stopping
 * with a NullPointerException message at the first id it cannot find. The root view is cast once
 * and stored in two fields, rootView and container, so both point to the same object. iv_logo must
 * be present but gets no field.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

@SuppressWarnings("unused")
public final class HomeTitleGcoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gcoinIcon;

  @NonNull
  public final AppCompatImageView memberIcon;

  /**
   * Set by bind to the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final LinearLayout memberLayout;

  /**
   * Declared as a plain View, so any view type with the id sign_view satisfies bind.
   */
  @NonNull
  public final View signView;

  @NonNull
  public final AppCompatTextView coin;

  @NonNull
  public final AppCompatTextView memberLevel;

  public HomeTitleGcoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gcoinIcon, @NonNull AppCompatImageView memberIcon,
      @NonNull ConstraintLayout container, @NonNull LinearLayout coinLayout,
      @NonNull LinearLayout memberLayout, @NonNull View signView, @NonNull AppCompatTextView coin,
      @NonNull AppCompatTextView memberLevel) {
    this.rootView = rootView;
    this.gcoinIcon = gcoinIcon;
    this.memberIcon = memberIcon;
    this.container = container;
    this.coinLayout = coinLayout;
    this.memberLayout = memberLayout;
    this.signView = signView;
    this.coin = coin;
    this.memberLevel = memberLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleGcoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitleGcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_title_gcoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitleGcoinBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it on the first missing child in this
    // order. For example, if iv_logo and tv_coin are both missing, the message names iv_logo.
    missingId: {
      id = R.id.iv_gcoin;
      AppCompatImageView gcoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (gcoinIcon == null) {
        break missingId;
      }

      // Required for bind to succeed, but not kept in the binding.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_member;
      AppCompatImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      // The cast comes after the three icon checks. A missing icon is reported first, and a root
      // that is not a ConstraintLayout then fails here with ClassCastException before ll_coin is
      // looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_coin;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.sign_view;
      View signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.tv_member_level;
      AppCompatTextView memberLevel = ViewBindings.findChildViewById(rootView, id);
      if (memberLevel == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters.
      return new HomeTitleGcoinBinding(container, gcoinIcon, memberIcon,
          container, coinLayout, memberLayout, signView, coin, memberLevel);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
