/*
 * Binds the current-region prefix item layout. Apart from the layout resource it inflates, it
 * works like the plain prefix binding: an optional manual attach after inflation, then a lookup of
 * the single required text view by id that throws with the resource name when the view is missing.
 */
package com.ixvelia.regionpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.regionpicker.R;

public final class RegionpickerItemPrefixCurrentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRegionPrefix;

  public RegionpickerItemPrefixCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRegionPrefix) {
    this.rootView = rootView;
    this.tvRegionPrefix = tvRegionPrefix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionpickerItemPrefixCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionpickerItemPrefixCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so a requested attach goes through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.regionpicker_item_prefix_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionpickerItemPrefixCurrentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // On a break, id still holds the missing view's id for the error message below.
    missingId: {
      id = R.id.tv_region_prefix;
      TextView tvRegionPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionPrefix == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new RegionpickerItemPrefixCurrentBinding((ConstraintLayout) rootView, tvRegionPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
