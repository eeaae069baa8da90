/*
 * Binds the age-select item layout, a ConstraintLayout root that must hold a right image plus a
 * left and a right text view. Inflate creates the tree and passes its root to bind. Bind checks
 * those three children in order and then wraps only the root, so the binding exposes no child
 * fields.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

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

import com.ixvelia.welmevel.hotelentrance.R;

public final class ItemHotelEntranceAgeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemHotelEntranceAgeSelectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelEntranceAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelEntranceAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the item root, which bind
    // expects. Adding it to parent afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotel_entrance_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelEntranceAgeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // even when all children are present.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ItemHotelEntranceAgeSelectBinding(rootView2);
    }
    // id holds the first missing id. For example, it is R.id.tv_left when iv_right exists but
    // tv_left does not, and tv_right is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
