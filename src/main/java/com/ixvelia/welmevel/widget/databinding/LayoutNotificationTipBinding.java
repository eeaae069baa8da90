/*
 * Wraps the notification tip layout, whose root is a ConstraintLayout, in a ViewBinding. Both
 * inflate overloads build the view tree from the layout resource and pass it to bind. bind checks
 * that three text views are present, tv_later, tv_open_notification and tv_tip_title, and then
 * keeps only the root. A missing child stops binding with a NullPointerException naming that
 * child's resource.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

public final class LayoutNotificationTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutNotificationTipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params for the root, since false stops the inflater
    // from attaching it. The next step adds the root when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that child's id, so the first missing
    // child in this order is reported. For example, if tv_later is found but tv_open_notification
    // is not, the message names tv_open_notification.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when children are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_later;
      AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      AppCompatTextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      AppCompatTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new LayoutNotificationTipBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
