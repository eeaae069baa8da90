/*
 * Binds the layout_credit_view layout and exposes only its LinearLayout root. bind requires a
 * FlexboxLayout and a title TextView beneath that root, and inflate creates the tree and passes it
 * straight to bind.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvelia.welmevel.widget.R;

public final class LayoutCreditViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutCreditViewBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutCreditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout params; attaching happens below and needs
    // parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_credit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditViewBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    // layout_flex is checked first, so if both children are absent the message names layout_flex.
    missingId: {
      id = R.id.layout_flex;
      FlexboxLayout layoutFlex = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlex == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      // Neither child is stored; the root must be a LinearLayout for this cast, otherwise
      // ClassCastException is thrown.
      return new LayoutCreditViewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
