/*
 * Binds the five-star option layout, a ConstraintLayout root holding four star images and a
 * selection image. Inflate creates the tree and passes its root to bind. Bind requires all five
 * images, checked in order from iv_five_star_0 through iv_five_star_select, and keeps only the
 * selection image alongside the root.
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

public final class LayoutStarFiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child this binding exposes. The four star images must exist for bind to succeed but
   * are not kept.
   */
  @NonNull
  public final ImageView ivFiveStarSelect;

  /**
   * Stores the root and selection image as given. Bind is the path that checks they come from one
   * layout.
   */
  public LayoutStarFiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFiveStarSelect) {
    this.rootView = rootView;
    this.ivFiveStarSelect = ivFiveStarSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, not the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_star_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarFiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast precedes every lookup, so a wrong root type fails with ClassCastException before
      // any missing id is looked for.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_five_star_0;
      ImageView ivFiveStar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStar0 == null) {
        break missingId;
      }

      id = R.id.iv_five_star_1;
      ImageView ivFiveStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStar1 == null) {
        break missingId;
      }

      id = R.id.iv_five_star_2;
      ImageView ivFiveStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStar2 == null) {
        break missingId;
      }

      id = R.id.iv_five_star_3;
      ImageView ivFiveStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStar3 == null) {
        break missingId;
      }

      id = R.id.iv_five_star_select;
      ImageView ivFiveStarSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStarSelect == null) {
        break missingId;
      }

      return new LayoutStarFiveBinding(rootView2, ivFiveStarSelect);
    }
    // id holds the first id that failed. For example, it is R.id.iv_five_star_2 when stars 0 and 1
    // exist, and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
