/*
 * Binds the common star option layout: a ConstraintLayout root with a selection image, a star
 * image and a text label. Inflate builds the tree and hands the root to bind. Bind checks the
 * three children in order and keeps the selection image and the label as fields. The star image
 * must exist but is not stored.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hotelentrance.R;

public final class LayoutStarCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonSelect;

  @NonNull
  public final TextView tvStarCommon;

  /**
   * Stores the given views without checks. Bind is what ties them to one root.
   */
  public LayoutStarCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCommonSelect,
      @NonNull TextView tvStarCommon) {
    this.rootView = rootView;
    this.ivCommonSelect = ivCommonSelect;
    this.tvStarCommon = tvStarCommon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_star_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_common_select;
      ImageView ivCommonSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonSelect == null) {
        break missingId;
      }

      id = R.id.iv_star_top_luxury;
      ImageView ivStarTopLuxury = ViewBindings.findChildViewById(rootView, id);
      if (ivStarTopLuxury == null) {
        break missingId;
      }

      id = R.id.tv_star_common;
      TextView tvStarCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCommon == null) {
        break missingId;
      }

      return new LayoutStarCommonBinding(rootView2, ivCommonSelect, tvStarCommon);
    }
    // Reached by a break carrying the first missing id. For example, id is R.id.iv_star_top_luxury
    // when iv_common_select is present but that view is not, and tv_star_common is then never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
