/*
 * Binds the first group-header row from layout_travel_group_header_first. inflate creates the
 * tree, and bind checks that a title text and a view_dot image sit under the ConstraintLayout
 * root. The result keeps the root and the title for callers.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelGroupHeaderFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGroupTitle;

  public LayoutTravelGroupHeaderFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelGroupHeaderFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelGroupHeaderFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps bind working on the new root. addView is
    // called only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_travel_group_header_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelGroupHeaderFirstBinding bind(@NonNull View rootView) {
    // The title is looked up before view_dot, so if both are absent the error names
    // tv_group_title. Either one missing ends the block and reaches the throw below.
    int id;
    missingId: {
      id = R.id.tv_group_title;
      AppCompatTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Casting happens last, so a wrong root type surfaces as ClassCastException only once both
      // IDs were found.
      return new LayoutTravelGroupHeaderFirstBinding((ConstraintLayout) rootView, tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
