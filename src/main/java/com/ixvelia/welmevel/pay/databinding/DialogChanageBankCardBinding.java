/*
 * Inflates the change-bank-card dialog layout and resolves its children into typed, final fields.
 * bind checks seven ids in a fixed order inside one labelled block. The first absent id ends the
 * block and is reported by name in a NullPointerException, so bind returns a binding only when
 * every lookup succeeded. Six of the views are stored; icon_top must exist but gets no field.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvelia.welmevel.pay.R;

public final class DialogChanageBankCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cardIconLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSafetyTrust;

  @NonNull
  public final AppCompatTextView tvSafetyTrust;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public static DialogChanageBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChanageBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chanage_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChanageBankCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, if tv_title is absent, the four earlier lookups succeed and the message names
    // tv_title.
    int id;
    missingId: {
      id = R.id.card_icon_layout;
      LinearLayoutCompat cardIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIconLayout == null) {
        break missingId;
      }

      // This lookup acts only as a presence check; no field receives the view, yet a layout
      // without icon_top still fails to bind.
      id = R.id.icon_top;
      AppCompatTextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_safety_trust;
      AppCompatImageView ivSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (ivSafetyTrust == null) {
        break missingId;
      }

      id = R.id.tv_safety_trust;
      AppCompatTextView tvSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyTrust == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the descendants of rootView, so the pager may sit
      // at any depth below the root.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogChanageBankCardBinding((ConstraintLayout) rootView, cardIconLayout,
          ivBack, ivSafetyTrust, tvSafetyTrust, tvTitle, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public DialogChanageBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cardIconLayout, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSafetyTrust, @NonNull AppCompatTextView tvSafetyTrust,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardIconLayout = cardIconLayout;
    this.ivBack = ivBack;
    this.ivSafetyTrust = ivSafetyTrust;
    this.tvSafetyTrust = tvSafetyTrust;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
