/*
 * Binds payment_way_skeleton_layout and exposes its ConstraintLayout root and one text view.
 * Either inflate overload passes the new tree to bind. bind requires three children, two CardViews
 * and the text view, but keeps only the text view in the binding. A missing child makes bind throw
 * with that child's resource name.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class PaymentWaySkeletonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up from R.id.tv_skeleton_expand.
   */
  @NonNull
  public final AppCompatTextView skeletonExpand;

  public PaymentWaySkeletonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView skeletonExpand) {
    this.rootView = rootView;
    this.skeletonExpand = skeletonExpand;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWaySkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWaySkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.payment_way_skeleton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWaySkeletonLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Lookups run bank_card_view, then other_pay_card_view, then tv_skeleton_expand, so a layout
    // missing both card views reports bank_card_view.
    missingId: {
      id = R.id.bank_card_view;
      CardView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.other_pay_card_view;
      CardView otherPayCardView = ViewBindings.findChildViewById(rootView, id);
      if (otherPayCardView == null) {
        break missingId;
      }

      id = R.id.tv_skeleton_expand;
      AppCompatTextView skeletonExpand = ViewBindings.findChildViewById(rootView, id);
      if (skeletonExpand == null) {
        break missingId;
      }

      // The two CardViews are not stored; only their presence is enforced above.
      return new PaymentWaySkeletonLayoutBinding((ConstraintLayout) rootView, skeletonExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
