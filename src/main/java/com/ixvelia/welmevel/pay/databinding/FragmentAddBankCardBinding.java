/*
 * Binds the add-bank-card layout to typed view references. Either inflate overload builds the
 * R.layout.fragment_add_bank_card tree and hands its root to bind. bind finds each required child
 * by ID and passes the views it keeps to the constructor. A binding is either complete or never
 * made, because bind throws at the first absent child. Three lookups, the guideline, the
 * safety-trust icon and the hint layout, must succeed but are not stored as fields.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

/**
 * Holds the root and nineteen child views of one inflated tree. Every field is final and assigned
 * once in the constructor, so a freshly inflated layout needs a new binding instance.
 */
public final class FragmentAddBankCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText cardNumberInput;

  @NonNull
  public final View cardNumberView;

  @NonNull
  public final AppCompatImageView hintIcon;

  @NonNull
  public final AppCompatImageView bankInputIcon;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatTextView nameHint;

  @NonNull
  public final View nameView;

  @NonNull
  public final AppCompatTextView numberHint;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final AppCompatEditText securityCodeInput;

  @NonNull
  public final AppCompatTextView securityHint;

  @NonNull
  public final View securityCodeView;

  @NonNull
  public final AppCompatTextView safetyTrustText;

  @NonNull
  public final AppCompatTextView saveHint;

  @NonNull
  public final View saveHintView;

  @NonNull
  public final SwitchCompat saveSwitch;

  @NonNull
  public final AppCompatEditText validityPeriodInput;

  @NonNull
  public final AppCompatTextView validityHint;

  @NonNull
  public final View validityPeriodView;

  /**
   * Parameters are grouped by widget type rather than in field order, and bind passes them by
   * position. There are four AppCompatEditText, six AppCompatTextView and five View parameters
   * side by side, so swapping two of the same type still compiles but wires the wrong widget.
   */
  public FragmentAddBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText cardNumberInput, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatEditText securityCodeInput, @NonNull AppCompatEditText validityPeriodInput,
      @NonNull AppCompatImageView bankInputIcon, @NonNull AppCompatImageView hintIcon,
      @NonNull AppCompatButton payButton, @NonNull SwitchCompat saveSwitch,
      @NonNull AppCompatTextView nameHint, @NonNull AppCompatTextView numberHint,
      @NonNull AppCompatTextView safetyTrustText, @NonNull AppCompatTextView saveHint,
      @NonNull AppCompatTextView securityHint, @NonNull AppCompatTextView validityHint,
      @NonNull View cardNumberView, @NonNull View nameView, @NonNull View saveHintView,
      @NonNull View securityCodeView, @NonNull View validityPeriodView) {
    this.rootView = rootView;
    this.cardNumberInput = cardNumberInput;
    this.nameInput = nameInput;
    this.securityCodeInput = securityCodeInput;
    this.validityPeriodInput = validityPeriodInput;
    this.bankInputIcon = bankInputIcon;
    this.hintIcon = hintIcon;
    this.payButton = payButton;
    this.saveSwitch = saveSwitch;
    this.nameHint = nameHint;
    this.numberHint = numberHint;
    this.safetyTrustText = safetyTrustText;
    this.saveHint = saveHint;
    this.securityHint = securityHint;
    this.validityHint = validityHint;
    this.cardNumberView = cardNumberView;
    this.nameView = nameView;
    this.saveHintView = saveHintView;
    this.securityCodeView = securityCodeView;
    this.validityPeriodView = validityPeriodView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root element's layout_ attributes get no parent to
   * produce layout params until the caller adds the root somewhere.
   */
  @NonNull
  public static FragmentAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, even when attaching. The parent is still passed
    // so the root's layout_ attributes become params generated by that parent. inflate then
    // returns the root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_add_bank_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the add, so if a required child is missing, the root is already inside
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to ConstraintLayout at the end, and
   * children are searched for beneath it, not in the wider hierarchy.
   */
  @NonNull
  public static FragmentAddBankCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of the labelled block, skipping the constructor call, and id
    // still holds the ID that failed. For example, if et_name is absent, id equals R.id.et_name
    // when control reaches the throw.
    missingId: {
      id = R.id.et_card_number;
      AppCompatEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_security_code;
      AppCompatEditText securityCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInput == null) {
        break missingId;
      }

      id = R.id.et_validity_period;
      AppCompatEditText validityPeriodInput = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodInput == null) {
        break missingId;
      }

      // The guideline is only checked for presence, and its reference is dropped after the check.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_bank_input_icon;
      AppCompatImageView bankInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankInputIcon == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      AppCompatImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      // Checked only for presence; unlike tv_safety_trust, this icon gets no field.
      id = R.id.iv_safety_trust;
      AppCompatImageView safetyTrustIcon = ViewBindings.findChildViewById(rootView, id);
      if (safetyTrustIcon == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.switch_save;
      SwitchCompat saveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name_hint;
      AppCompatTextView nameHint = ViewBindings.findChildViewById(rootView, id);
      if (nameHint == null) {
        break missingId;
      }

      id = R.id.tv_number_hint;
      AppCompatTextView numberHint = ViewBindings.findChildViewById(rootView, id);
      if (numberHint == null) {
        break missingId;
      }

      id = R.id.tv_safety_trust;
      AppCompatTextView safetyTrustText = ViewBindings.findChildViewById(rootView, id);
      if (safetyTrustText == null) {
        break missingId;
      }

      id = R.id.tv_save_hint;
      AppCompatTextView saveHint = ViewBindings.findChildViewById(rootView, id);
      if (saveHint == null) {
        break missingId;
      }

      id = R.id.tv_security_hint;
      AppCompatTextView securityHint = ViewBindings.findChildViewById(rootView, id);
      if (securityHint == null) {
        break missingId;
      }

      id = R.id.tv_validity_hint;
      AppCompatTextView validityHint = ViewBindings.findChildViewById(rootView, id);
      if (validityHint == null) {
        break missingId;
      }

      id = R.id.view_card_number;
      View cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.view_name;
      View nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.view_save_hint;
      View saveHintView = ViewBindings.findChildViewById(rootView, id);
      if (saveHintView == null) {
        break missingId;
      }

      id = R.id.view_security_code;
      View securityCodeView = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeView == null) {
        break missingId;
      }

      id = R.id.view_validity_period;
      View validityPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodView == null) {
        break missingId;
      }

      // The last lookup is checked only for presence. Its absence still fails the whole bind.
      id = R.id.vs_hint_layout;
      ConstraintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentAddBankCardBinding((ConstraintLayout) rootView, cardNumberInput,
          nameInput, securityCodeInput, validityPeriodInput, bankInputIcon, hintIcon, payButton,
          saveSwitch, nameHint, numberHint, safetyTrustText, saveHint, securityHint, validityHint,
          cardNumberView, nameView, saveHintView, securityCodeView, validityPeriodView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
