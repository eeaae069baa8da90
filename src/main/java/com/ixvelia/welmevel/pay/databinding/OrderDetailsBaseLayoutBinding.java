/*
 * Binds order_details_base_layout and gives typed access to a ConstraintLayout root, a
 * ColorfulTextView and an AppCompatTextView. Either inflate overload passes the tree to bind,
 * which looks up both children by id and throws with the missing id's name if either is absent.
 * The constructor stores its arguments unchecked.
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
import com.ixvelia.welmevel.widget.ColorfulTextView;

public final class OrderDetailsBaseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.tv_base_content; baseTitle comes from R.id.tv_base_title.
   */
  @NonNull
  public final ColorfulTextView baseContent;

  @NonNull
  public final AppCompatTextView baseTitle;

  public OrderDetailsBaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorfulTextView baseContent, @NonNull AppCompatTextView baseTitle) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseTitle = baseTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails, so a parent is required in that
    // case.
    View root = inflater.inflate(R.layout.order_details_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBaseLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Content is checked before title, so when both are missing the message names tv_base_content.
    missingId: {
      id = R.id.tv_base_content;
      ColorfulTextView baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      AppCompatTextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new OrderDetailsBaseLayoutBinding((ConstraintLayout) rootView, baseContent, baseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
