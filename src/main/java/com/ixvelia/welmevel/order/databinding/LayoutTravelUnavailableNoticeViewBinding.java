/*
 * Binds the unavailable-notice layout. Its ConstraintLayout root contains an arrow icon, a notice
 * icon, an action container, an action text and a notice text. bind requires all five child IDs in
 * that order and throws naming the first absent one. The binding keeps the root twice, as rootView
 * and rootLayout, plus the two text views. The icons and the action container are only checked.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelUnavailableNoticeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView under a second name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the view with ID tv_action.
   */
  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Holds the view with ID tv_notice.
   */
  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public static LayoutTravelUnavailableNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelUnavailableNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_unavailable_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelUnavailableNoticeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported after the block.
    int id;
    missingId: {
      // id is set before each lookup so the throw after the block names the view that failed.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout passes the three
      // earlier checks and then fails here with ClassCastException, not the missing-view
      // exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new LayoutTravelUnavailableNoticeViewBinding((ConstraintLayout) rootView, rootLayout,
          tvAction, tvNotice);
    }
    // For example, if the icons and the action layout resolve but tv_notice is absent, id holds
    // R.id.tv_notice and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutTravelUnavailableNoticeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView noticeText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.actionText = actionText;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
