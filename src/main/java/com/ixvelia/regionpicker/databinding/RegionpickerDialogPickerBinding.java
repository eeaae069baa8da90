/*
 * Binds the region picker dialog layout to typed view references. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and then hands it to bind. bind looks
 * up each of six required child views by id and stores them, with the root, in an immutable
 * holder. A missing view stops the lookup and raises an exception naming that id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.regionpicker.R;
import com.ixvelia.regionpicker.ui.PickerSideBar;

public final class RegionpickerDialogPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivBottomSheet;

  @NonNull
  public final ImageView ivTouchingHot;

  /**
   * Bound from the psb_region_picker id.
   */
  @NonNull
  public final PickerSideBar pbRegionPicker;

  @NonNull
  public final RecyclerView rvRegionPicker;

  @NonNull
  public final TextView tvRegionPickerTitle;

  @NonNull
  public final TextView tvTouchingRegion;

  public RegionpickerDialogPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivBottomSheet, @NonNull ImageView ivTouchingHot,
      @NonNull PickerSideBar pbRegionPicker, @NonNull RecyclerView rvRegionPicker,
      @NonNull TextView tvRegionPickerTitle, @NonNull TextView tvTouchingRegion) {
    this.rootView = rootView;
    this.ivBottomSheet = ivBottomSheet;
    this.ivTouchingHot = ivTouchingHot;
    this.pbRegionPicker = pbRegionPicker;
    this.rvRegionPicker = rvRegionPicker;
    this.tvRegionPickerTitle = tvRegionPickerTitle;
    this.tvTouchingRegion = tvTouchingRegion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionpickerDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionpickerDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root is returned rather than the parent; it is
    // then added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.regionpicker_dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionpickerDialogPickerBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Labeled block: each lookup records its id first, so on a break the id names the first
    // missing view; ids are checked in this fixed order.
    missingId: {
      id = R.id.iv_bottom_sheet;
      View ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_touching_hot;
      ImageView ivTouchingHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchingHot == null) {
        break missingId;
      }

      id = R.id.psb_region_picker;
      PickerSideBar pbRegionPicker = ViewBindings.findChildViewById(rootView, id);
      if (pbRegionPicker == null) {
        break missingId;
      }

      id = R.id.rv_region_picker;
      RecyclerView rvRegionPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvRegionPicker == null) {
        break missingId;
      }

      id = R.id.tv_region_picker_title;
      TextView tvRegionPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionPickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_touching_region;
      TextView tvTouchingRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchingRegion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new RegionpickerDialogPickerBinding((ConstraintLayout) rootView, ivBottomSheet,
          ivTouchingHot, pbRegionPicker, rvRegionPicker, tvRegionPickerTitle, tvTouchingRegion);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in tv_touching_region, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
