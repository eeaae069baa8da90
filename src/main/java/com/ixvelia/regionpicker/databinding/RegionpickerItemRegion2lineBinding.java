/*
 * Binds the two-line region item layout to typed views: a selection icon, the code, the name, an
 * English-name text and a divider. inflate creates the tree from the layout resource, optionally
 * attaches it, and passes it to bind. bind finds each of the five children by id in a fixed order
 * and returns them with the root. The first child not found ends the search and triggers an
 * exception carrying its resource name.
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

public final class RegionpickerItemRegion2lineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRegionSelected;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvRegionName;

  @NonNull
  public final TextView tvRegionNameEn;

  @NonNull
  public final View vDivider;

  public RegionpickerItemRegion2lineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRegionSelected, @NonNull TextView tvRegionCode,
      @NonNull TextView tvRegionName, @NonNull TextView tvRegionNameEn, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivRegionSelected = ivRegionSelected;
    this.tvRegionCode = tvRegionCode;
    this.tvRegionName = tvRegionName;
    this.tvRegionNameEn = tvRegionNameEn;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionpickerItemRegion2lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionpickerItemRegion2lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added explicitly, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.regionpicker_item_region_2line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionpickerItemRegion2lineBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each step stores the id before the lookup, so a break leaves the first missing one in id;
    // for example, if tv_region_name_en is absent, the earlier views were found and the message
    // names it.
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

      id = R.id.tv_region_name_en;
      TextView tvRegionNameEn = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionNameEn == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new RegionpickerItemRegion2lineBinding((ConstraintLayout) rootView, ivRegionSelected,
          tvRegionCode, tvRegionName, tvRegionNameEn, vDivider);
    }
    // getResourceName gives the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
