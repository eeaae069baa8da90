/*
 * Binds the single-line region item layout, which has the same views as the two-line item minus
 * the English-name text. inflate builds the tree from the layout resource, optionally attaches it,
 * and hands it to bind. bind finds the four required children by id in order and throws with the
 * resource name of the first missing one.
 */
package com.ixvelia.regionpicker.databinding;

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

import com.ixvelia.regionpicker.R;

public final class RegionpickerItemRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRegionSelected;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvRegionName;

  @NonNull
  public final View vDivider;

  public RegionpickerItemRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRegionSelected, @NonNull TextView tvRegionCode,
      @NonNull TextView tvRegionName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivRegionSelected = ivRegionSelected;
    this.tvRegionCode = tvRegionCode;
    this.tvRegionName = tvRegionName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionpickerItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionpickerItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView handles attachToParent and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.regionpicker_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionpickerItemRegionBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Ids are assigned before each lookup, so after a break id identifies the view that was not
    // found; for example, a missing v_divider is reported only once the three earlier views were
    // found.
    missingId: {
      id = R.id.iv_region_selected;
      ImageView ivRegionSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionSelected == null) {
        break missingId;
      }

      id = R.id.tv_region_code;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = R.id.tv_region_name;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new RegionpickerItemRegionBinding((ConstraintLayout) rootView, ivRegionSelected,
          tvRegionCode, tvRegionName, vDivider);
    }
    // Reached only by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
