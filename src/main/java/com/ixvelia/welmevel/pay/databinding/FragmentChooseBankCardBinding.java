/*
 * Binds the choose-bank-card layout, whose root is a NestedScrollView, to five typed child views.
 * inflate builds the tree from R.layout.fragment_choose_bank_card and passes the root to bind.
 * bind looks up seven IDs in order and throws on the first one missing. The two image views are
 * required to exist but are not kept.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.widget.FleTextView;

/**
 * Every field is final and set once, so each inflated tree gets its own binding. addBankCardButton
 * is a FleTextView rather than a platform button.
 */
public final class FragmentChooseBankCardBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FleTextView addBankCardButton;

  @NonNull
  public final RecyclerView bankCardList;

  @NonNull
  public final AppCompatTextView addBankCardText;

  @NonNull
  public final AppCompatTextView safetyHint;

  @NonNull
  public final AppCompatTextView safetyTrust;

  /**
   * bind passes arguments by position, and three AppCompatTextView parameters sit side by side, so
   * reordering them still compiles but swaps which text view each field refers to.
   */
  public FragmentChooseBankCardBinding(@NonNull NestedScrollView rootView,
      @NonNull FleTextView addBankCardButton, @NonNull RecyclerView bankCardList,
      @NonNull AppCompatTextView addBankCardText, @NonNull AppCompatTextView safetyHint,
      @NonNull AppCompatTextView safetyTrust) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.bankCardList = bankCardList;
    this.addBankCardText = addBankCardText;
    this.safetyHint = safetyHint;
    this.safetyTrust = safetyTrust;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and adding
    // happens just below, so inflate returns the root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because it is cast to NestedScrollView once every
   * lookup succeeds.
   */
  @NonNull
  public static FragmentChooseBankCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_bank_card;
      FleTextView addBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardButton == null) {
        break missingId;
      }

      // The plus and safety-trust icons are only checked for presence. Neither reference outlives
      // bind.
      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_safety_trust;
      AppCompatImageView ivSafetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (ivSafetyTrust == null) {
        break missingId;
      }

      id = R.id.rv_bank_card;
      RecyclerView bankCardList = ViewBindings.findChildViewById(rootView, id);
      if (bankCardList == null) {
        break missingId;
      }

      id = R.id.tv_add_bank_card;
      AppCompatTextView addBankCardText = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardText == null) {
        break missingId;
      }

      id = R.id.tv_safety_hint;
      AppCompatTextView safetyHint = ViewBindings.findChildViewById(rootView, id);
      if (safetyHint == null) {
        break missingId;
      }

      id = R.id.tv_safety_trust;
      AppCompatTextView safetyTrust = ViewBindings.findChildViewById(rootView, id);
      if (safetyTrust == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NestedScrollView.
      return new FragmentChooseBankCardBinding((NestedScrollView) rootView, addBankCardButton,
          bankCardList, addBankCardText, safetyHint, safetyTrust);
    }
    // id still holds the ID of the lookup that broke out. For example, if rv_bank_card is missing,
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
