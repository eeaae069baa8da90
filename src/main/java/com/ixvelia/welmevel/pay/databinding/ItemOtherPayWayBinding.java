/*
 * Wraps the inflated item_other_pay_way layout and holds typed references to its ConstraintLayout
 * root and three children, so callers need not look up ids again. Both inflate overloads build the
 * view tree and pass it to bind, which finds each child by id and throws if any is absent. The
 * constructor only stores what it is given, so bind is the path that checks the children exist.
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

public final class ItemOtherPayWayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.iv_pay_way_icon; payWaySelect and payWayName come from iv_pay_way_select
   * and tv_pay_way_name.
   */
  @NonNull
  public final AppCompatImageView payWayIcon;

  @NonNull
  public final AppCompatImageView payWaySelect;

  @NonNull
  public final AppCompatTextView payWayName;

  public ItemOtherPayWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView payWayIcon, @NonNull AppCompatImageView payWaySelect,
      @NonNull AppCompatTextView payWayName) {
    this.rootView = rootView;
    this.payWayIcon = payWayIcon;
    this.payWaySelect = payWaySelect;
    this.payWayName = payWayName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view is added explicitly below; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_other_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherPayWayBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // iv_pay_way_select is absent, the message names that entry through getResourceName.
    missingId: {
      id = R.id.iv_pay_way_icon;
      AppCompatImageView payWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (payWayIcon == null) {
        break missingId;
      }

      id = R.id.iv_pay_way_select;
      AppCompatImageView payWaySelect = ViewBindings.findChildViewById(rootView, id);
      if (payWaySelect == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_name;
      AppCompatTextView payWayName = ViewBindings.findChildViewById(rootView, id);
      if (payWayName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemOtherPayWayBinding((ConstraintLayout) rootView, payWayIcon, payWaySelect,
          payWayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
