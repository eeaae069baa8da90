/*
 * Inflates the bank card number layout and wraps its root once the text view with id
 * tv_icon_number is found below it. The inflate overloads delegate to bind, so one presence check
 * covers every creation path. The text view is looked up only to verify the layout. The binding
 * stores just the root, so callers must find the number view themselves.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class BankCardIconNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static BankCardIconNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardIconNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of the parent. Attaching is
    // then done explicitly, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.bank_card_icon_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardIconNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_icon_number;
      AppCompatTextView tvIconNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIconNumber == null) {
        break missingId;
      }

      return new BankCardIconNumberBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public BankCardIconNumberBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
