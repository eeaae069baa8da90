/*
 * Binds the luxury star option layout: a ConstraintLayout root with a selection image, a star
 * image and a text label. Inflate builds the tree and hands the root to bind. Bind checks the
 * three children in order and keeps the selection image and the label as fields. The star image
 * must be present but is not stored.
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

public final class LayoutStarLuxuryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLuxurySelect;

  @NonNull
  public final TextView tvStarLuxury;

  /**
   * Keeps the given views without checks. Only bind ties them to one root and guarantees they are
   * non-null.
   */
  public LayoutStarLuxuryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLuxurySelect,
      @NonNull TextView tvStarLuxury) {
    this.rootView = rootView;
    this.ivLuxurySelect = ivLuxurySelect;
    this.tvStarLuxury = tvStarLuxury;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarLuxuryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarLuxuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_star_luxury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarLuxuryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before the lookups, so a wrong root type throws ClassCastException even if
      // every child exists.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_luxury_select;
      ImageView ivLuxurySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxurySelect == null) {
        break missingId;
      }

      id = R.id.iv_star_luxury;
      ImageView ivStarLuxury = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLuxury == null) {
        break missingId;
      }

      id = R.id.tv_star_luxury;
      TextView tvStarLuxury = ViewBindings.findChildViewById(rootView, id);
      if (tvStarLuxury == null) {
        break missingId;
      }

      return new LayoutStarLuxuryBinding(rootView2, ivLuxurySelect, tvStarLuxury);
    }
    // Reached by a break with the first missing id. For example, id is R.id.iv_star_luxury when
    // iv_luxury_select exists but that image does not, and tv_star_luxury is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
