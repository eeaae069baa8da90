/*
 * Binds the last_bank_card_layout view tree: a ConstraintLayout root with an edit field, three
 * images, three text views and a plain View, each reachable as a public final field. Callers
 * inflate through either overload, which creates the tree, optionally adds it to a parent and
 * passes it to bind. bind resolves all eight children in a fixed order and refuses to build the
 * binding if any is missing. The constructor does no checking, so bind is the path that guarantees
 * every field refers to a real child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class LastBankCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up from R.id.et_other_code; the other fields map the same way, for example
   * otherCodeView to view_other_code and otherNumberText to tv_other_number.
   */
  @NonNull
  public final AppCompatEditText otherCodeInput;

  @NonNull
  public final AppCompatImageView otherArrow;

  @NonNull
  public final AppCompatImageView otherHintIcon;

  @NonNull
  public final AppCompatImageView otherIcon;

  @NonNull
  public final AppCompatTextView otherCardText;

  @NonNull
  public final AppCompatTextView otherHintText;

  @NonNull
  public final AppCompatTextView otherNumberText;

  /**
   * Typed as a plain View, so only base View members are available without a cast.
   */
  @NonNull
  public final View otherCodeView;

  public LastBankCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText otherCodeInput, @NonNull AppCompatImageView otherArrow,
      @NonNull AppCompatImageView otherHintIcon, @NonNull AppCompatImageView otherIcon,
      @NonNull AppCompatTextView otherCardText, @NonNull AppCompatTextView otherHintText,
      @NonNull AppCompatTextView otherNumberText, @NonNull View otherCodeView) {
    this.rootView = rootView;
    this.otherCodeInput = otherCodeInput;
    this.otherArrow = otherArrow;
    this.otherHintIcon = otherHintIcon;
    this.otherIcon = otherIcon;
    this.otherCardText = otherCardText;
    this.otherHintText = otherHintText;
    this.otherNumberText = otherNumberText;
    this.otherCodeView = otherCodeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LastBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.last_bank_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastBankCardLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing child in this
    // order. If et_other_code exists but iv_other_arrow does not, only iv_other_arrow is reported.
    missingId: {
      id = R.id.et_other_code;
      AppCompatEditText otherCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (otherCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_other_arrow;
      AppCompatImageView otherArrow = ViewBindings.findChildViewById(rootView, id);
      if (otherArrow == null) {
        break missingId;
      }

      id = R.id.iv_other_hint_icon;
      AppCompatImageView otherHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherHintIcon == null) {
        break missingId;
      }

      id = R.id.iv_other_icon;
      AppCompatImageView otherIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherIcon == null) {
        break missingId;
      }

      id = R.id.tv_other_card;
      AppCompatTextView otherCardText = ViewBindings.findChildViewById(rootView, id);
      if (otherCardText == null) {
        break missingId;
      }

      id = R.id.tv_other_hint;
      AppCompatTextView otherHintText = ViewBindings.findChildViewById(rootView, id);
      if (otherHintText == null) {
        break missingId;
      }

      id = R.id.tv_other_number;
      AppCompatTextView otherNumberText = ViewBindings.findChildViewById(rootView, id);
      if (otherNumberText == null) {
        break missingId;
      }

      id = R.id.view_other_code;
      View otherCodeView = ViewBindings.findChildViewById(rootView, id);
      if (otherCodeView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new LastBankCardLayoutBinding((ConstraintLayout) rootView, otherCodeInput, otherArrow,
          otherHintIcon, otherIcon, otherCardText, otherHintText, otherNumberText, otherCodeView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
