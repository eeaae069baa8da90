/*
 * Binds the three-star option layout, a ConstraintLayout root holding two star images and a
 * selection image. Inflate creates the tree and passes its root to bind. Bind requires all three
 * images, checked from iv_three_star_0 to iv_three_star_select, and keeps only the selection image
 * with the root.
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

public final class LayoutStarThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child exposed. Both star images are required by bind but not kept.
   */
  @NonNull
  public final ImageView ivThreeStarSelect;

  /**
   * Stores the views as given. Bind is what checks that they come from one layout.
   */
  public LayoutStarThreeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThreeStarSelect) {
    this.rootView = rootView;
    this.ivThreeStarSelect = ivThreeStarSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_star_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarThreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any id lookup.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_three_star_0;
      ImageView ivThreeStar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStar0 == null) {
        break missingId;
      }

      id = R.id.iv_three_star_1;
      ImageView ivThreeStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStar1 == null) {
        break missingId;
      }

      id = R.id.iv_three_star_select;
      ImageView ivThreeStarSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStarSelect == null) {
        break missingId;
      }

      return new LayoutStarThreeBinding(rootView2, ivThreeStarSelect);
    }
    // id holds the first missing id. For example, it is R.id.iv_three_star_1 when star 0 exists
    // but star 1 does not, and the selection image is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
