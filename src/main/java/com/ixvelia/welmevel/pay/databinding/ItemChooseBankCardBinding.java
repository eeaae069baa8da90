/*
 * Binds one row of a bank-card picker list, holding the card icon, number, expiry text, selection
 * mark and divider. inflate builds R.layout.item_choose_bank_card and passes its root to bind.
 * bind resolves all five children by ID or throws, naming the first one missing. Every looked-up
 * view is stored, so the binding gives direct access to each part of the row.
 */
package com.ixvelia.welmevel.pay.databinding;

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

import com.ixvelia.welmevel.pay.R;

public final class ItemChooseBankCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView bankIcon;

  @NonNull
  public final AppCompatTextView bankExpires;

  @NonNull
  public final AppCompatTextView bankNumber;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * The order is bankIcon then selectedIcon, and bankExpires then bankNumber, which is not the
   * field order. bind passes by position, and same-typed pairs can be swapped without a compile
   * error.
   */
  public ItemChooseBankCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView bankIcon, @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatTextView bankExpires, @NonNull AppCompatTextView bankNumber) {
    this.rootView = rootView;
    this.divider = divider;
    this.bankIcon = bankIcon;
    this.selectedIcon = selectedIcon;
    this.bankExpires = bankExpires;
    this.bankNumber = bankNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params from that parent
    // while keeping the row as the return value. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_choose_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this row's root ConstraintLayout. A different root type fails at the final
   * cast.
   */
  @NonNull
  public static ItemChooseBankCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The divider is typed only as View, so only View methods are reachable through its field.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_bank_icon;
      AppCompatImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_bank_expires;
      AppCompatTextView bankExpires = ViewBindings.findChildViewById(rootView, id);
      if (bankExpires == null) {
        break missingId;
      }

      id = R.id.tv_bank_number;
      AppCompatTextView bankNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankNumber == null) {
        break missingId;
      }

      // Runs only after all five lookups return non-null views.
      return new ItemChooseBankCardBinding((ConstraintLayout) rootView, divider, bankIcon,
          selectedIcon, bankExpires, bankNumber);
    }
    // After a break, id holds the failed ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
