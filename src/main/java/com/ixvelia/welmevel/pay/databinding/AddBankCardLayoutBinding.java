/*
 * Binds the add-card form layout to typed fields. inflate builds the tree from
 * add_bank_card_layout, and bind resolves each edit text, hint, icon, switch and plain View by id
 * before passing them to the constructor. ActivityPaymentPageBinding calls bind on the included
 * add_bank_card_info_layout root, so a missing view here also aborts binding of the payment page.
 * Fields are final and valid as long as the inflated tree.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class AddBankCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four AppCompatEditText fields are the only editable views bound; reading or validating
   * their text is left to the code using the binding.
   */
  @NonNull
  public final AppCompatEditText etCardNumber;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etSecurityCode;

  @NonNull
  public final AppCompatEditText etValidityPeriod;

  @NonNull
  public final AppCompatImageView ivBankInputIcon;

  @NonNull
  public final AppCompatImageView ivHintIcon;

  /**
   * SwitchCompat under switch_save; its checked state is neither read nor set in this class.
   */
  @NonNull
  public final SwitchCompat switchSave;

  @NonNull
  public final AppCompatTextView tvNameHint;

  @NonNull
  public final AppCompatTextView tvNumberHint;

  @NonNull
  public final AppCompatTextView tvSaveHint;

  @NonNull
  public final AppCompatTextView tvSecurityHint;

  @NonNull
  public final AppCompatTextView tvValidityHint;

  /**
   * Plain View fields with no narrower widget type, so any View class satisfies their lookups in
   * bind.
   */
  @NonNull
  public final View viewCardNumber;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewSecurityCode;

  @NonNull
  public final View viewValidityPeriod;

  /**
   * Typed as a ConstraintLayout, not a ViewStub, so it is bound as a view already present in the
   * tree.
   */
  @NonNull
  public final ConstraintLayout vsHintLayout;

  /**
   * Seventeen child views follow the root in a fixed order. Several share types, like the four
   * edit texts and five text views, so swapped arguments would still compile.
   */
  public AddBankCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etCardNumber, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etSecurityCode, @NonNull AppCompatEditText etValidityPeriod,
      @NonNull AppCompatImageView ivBankInputIcon, @NonNull AppCompatImageView ivHintIcon,
      @NonNull SwitchCompat switchSave, @NonNull AppCompatTextView tvNameHint,
      @NonNull AppCompatTextView tvNumberHint, @NonNull AppCompatTextView tvSaveHint,
      @NonNull AppCompatTextView tvSecurityHint, @NonNull AppCompatTextView tvValidityHint,
      @NonNull View viewCardNumber, @NonNull View viewName, @NonNull View viewSecurityCode,
      @NonNull View viewValidityPeriod, @NonNull ConstraintLayout vsHintLayout) {
    // Values are stored unchecked; the non-null guarantee comes from the checks in bind.
    this.rootView = rootView;
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.etSecurityCode = etSecurityCode;
    this.etValidityPeriod = etValidityPeriod;
    this.ivBankInputIcon = ivBankInputIcon;
    this.ivHintIcon = ivHintIcon;
    this.switchSave = switchSave;
    this.tvNameHint = tvNameHint;
    this.tvNumberHint = tvNumberHint;
    this.tvSaveHint = tvSaveHint;
    this.tvSecurityHint = tvSecurityHint;
    this.tvValidityHint = tvValidityHint;
    this.viewCardNumber = viewCardNumber;
    this.viewName = viewName;
    this.viewSecurityCode = viewSecurityCode;
    this.viewValidityPeriod = viewValidityPeriod;
    this.vsHintLayout = vsHintLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout passed as rootView, which is also the include's root when the
    // payment page binds this layout.
    return rootView;
  }

  @NonNull
  public static AddBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment waits for the explicit addView;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.add_bank_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankCardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, which decides which missing view is reported when
      // several are absent.
      id = R.id.et_card_number;
      AppCompatEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_security_code;
      AppCompatEditText etSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityCode == null) {
        break missingId;
      }

      id = R.id.et_validity_period;
      AppCompatEditText etValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etValidityPeriod == null) {
        break missingId;
      }

      // The guideline must exist, since a null aborts binding, but no field or constructor
      // argument keeps it.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_bank_input_icon;
      AppCompatImageView ivBankInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBankInputIcon == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      AppCompatImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.switch_save;
      SwitchCompat switchSave = ViewBindings.findChildViewById(rootView, id);
      if (switchSave == null) {
        break missingId;
      }

      id = R.id.tv_name_hint;
      AppCompatTextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tv_number_hint;
      AppCompatTextView tvNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_save_hint;
      AppCompatTextView tvSaveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveHint == null) {
        break missingId;
      }

      id = R.id.tv_security_hint;
      AppCompatTextView tvSecurityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityHint == null) {
        break missingId;
      }

      id = R.id.tv_validity_hint;
      AppCompatTextView tvValidityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityHint == null) {
        break missingId;
      }

      id = R.id.view_card_number;
      View viewCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewCardNumber == null) {
        break missingId;
      }

      id = R.id.view_name;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_security_code;
      View viewSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (viewSecurityCode == null) {
        break missingId;
      }

      id = R.id.view_validity_period;
      View viewValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (viewValidityPeriod == null) {
        break missingId;
      }

      // Looked up last, so it is reported only if every earlier view is present. A view of another
      // class with this id fails the assignment with a ClassCastException.
      id = R.id.vs_hint_layout;
      ConstraintLayout vsHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsHintLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast, including when it is the root of an
      // include inside the payment page.
      return new AddBankCardLayoutBinding((ConstraintLayout) rootView, etCardNumber, etName,
          etSecurityCode, etValidityPeriod, ivBankInputIcon, ivHintIcon, switchSave, tvNameHint,
          tvNumberHint, tvSaveHint, tvSecurityHint, tvValidityHint, viewCardNumber, viewName,
          viewSecurityCode, viewValidityPeriod, vsHintLayout);
    }
    // id names the first child whose lookup came back null, since each break leaves the block
    // right after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
