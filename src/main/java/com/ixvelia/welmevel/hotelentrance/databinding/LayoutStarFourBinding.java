/*
 * Binds the four-star option layout, a ConstraintLayout root holding three star images and a
 * selection image. Inflate creates the tree and passes its root to bind. Bind requires all four
 * images, checked from iv_four_star_0 through iv_four_star_select, and keeps only the selection
 * image with the root.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hotelentrance.R;

public final class LayoutStarFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child exposed. The three star images must be present for bind to succeed but have no
   * field.
   */
  @NonNull
  public final ImageView ivFourStarSelect;

  /**
   * Stores the views as given. Only bind checks that they belong to one layout.
   */
  public LayoutStarFourBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFourStarSelect) {
    this.rootView = rootView;
    this.ivFourStarSelect = ivFourStarSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, which bind needs. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_star_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarFourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_four_star_0;
      ImageView ivFourStar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStar0 == null) {
        break missingId;
      }

      id = R.id.iv_four_star_1;
      ImageView ivFourStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStar1 == null) {
        break missingId;
      }

      id = R.id.iv_four_star_2;
      ImageView ivFourStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStar2 == null) {
        break missingId;
      }

      id = R.id.iv_four_star_select;
      ImageView ivFourStarSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStarSelect == null) {
        break missingId;
      }

      return new LayoutStarFourBinding(rootView2, ivFourStarSelect);
    }
    // id holds the first missing id. For example, it is R.id.iv_four_star_select when all three
    // star images exist but the selection image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
