/*
 * Wraps the inflated ferry travel card layout and exposes its child views as typed final fields,
 * so callers need no repeated findViewById calls. Control runs from inflate to bind to the
 * constructor: inflate builds the view tree from the layout resource, and bind searches the root
 * for each required id. bind then either passes every found view to the constructor or throws,
 * naming the first id it could not find. An instance never changes after construction and only
 * refers to views of the one root it was bound from. bind also requires a few ids, such as the
 * action container and info panel, that get no field.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/**
 * Implements ViewBinding so generic code can reach the card through getRoot; all seventeen fields
 * are final and are set only in the constructor.
 */
public final class LayoutTravelCardFerryItemBinding implements ViewBinding {
  /**
   * bind casts whatever root it is given to ConstraintLayout, so the outermost element of the
   * layout must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout layoutArrivalTitle;

  @NonNull
  public final LinearLayout layoutCardBody;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvArrivalOffset;

  @NonNull
  public final AppCompatTextView tvArrivalTitlePrefix;

  @NonNull
  public final AppCompatTextView tvArrivalTitleSuffix;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvDepartureTitle;

  @NonNull
  public final AppCompatTextView tvShiftNumber;

  @NonNull
  public final AppCompatTextView tvTitleDivider;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final View viewTimeline;

  @NonNull
  public final View viewTimelineEndDot;

  public LayoutTravelCardFerryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivType, @NonNull ConstraintLayout layoutArrivalTitle,
      @NonNull LinearLayout layoutCardBody, @NonNull LinearLayout layoutTitle,
      @NonNull AppCompatTextView tvArrival, @NonNull AppCompatTextView tvArrivalOffset,
      @NonNull AppCompatTextView tvArrivalTitlePrefix,
      @NonNull AppCompatTextView tvArrivalTitleSuffix, @NonNull AppCompatTextView tvDeparture,
      @NonNull AppCompatTextView tvDepartureTitle, @NonNull AppCompatTextView tvShiftNumber,
      @NonNull AppCompatTextView tvTitleDivider, @NonNull AppCompatTextView tvType,
      @NonNull View viewHeaderDivider, @NonNull View viewTimeline,
      @NonNull View viewTimelineEndDot) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.layoutArrivalTitle = layoutArrivalTitle;
    this.layoutCardBody = layoutCardBody;
    this.layoutTitle = layoutTitle;
    this.tvArrival = tvArrival;
    this.tvArrivalOffset = tvArrivalOffset;
    this.tvArrivalTitlePrefix = tvArrivalTitlePrefix;
    this.tvArrivalTitleSuffix = tvArrivalTitleSuffix;
    this.tvDeparture = tvDeparture;
    this.tvDepartureTitle = tvDepartureTitle;
    this.tvShiftNumber = tvShiftNumber;
    this.tvTitleDivider = tvTitleDivider;
    this.tvType = tvType;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewTimeline = viewTimeline;
    this.viewTimelineEndDot = viewTimelineEndDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout the constructor received, typed as View to meet the
    // ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static LayoutTravelCardFerryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params,
    // and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardFerryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build layout params that
    // suit the parent's type without adding the view yet; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.layout_travel_card_ferry_item, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating means a layout lacking any required id fails here, not later
    // when a field is first used.
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardFerryItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched. A full success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.iv_type;
      // findChildViewById searches the root's descendants and gives null when none carries the id,
      // which triggers the break below.
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_action_container;
      // This id must be present for bind to succeed although no field holds it; the same rule
      // applies to layout_info_panel, layout_info_row_one and the two info row text views further
      // down.
      LinearLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionContainer == null) {
        break missingId;
      }

      id = R.id.layout_arrival_title;
      ConstraintLayout layoutArrivalTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrivalTitle == null) {
        break missingId;
      }

      id = R.id.layout_card_body;
      LinearLayout layoutCardBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBody == null) {
        break missingId;
      }

      id = R.id.layout_info_panel;
      LinearLayout layoutInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoPanel == null) {
        break missingId;
      }

      id = R.id.layout_info_row_one;
      LinearLayout layoutInfoRowOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoRowOne == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_arrival;
      AppCompatTextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tv_arrival_offset;
      AppCompatTextView tvArrivalOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalOffset == null) {
        break missingId;
      }

      id = R.id.tv_arrival_title_prefix;
      AppCompatTextView tvArrivalTitlePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTitlePrefix == null) {
        break missingId;
      }

      id = R.id.tv_arrival_title_suffix;
      AppCompatTextView tvArrivalTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTitleSuffix == null) {
        break missingId;
      }

      id = R.id.tv_departure;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tv_departure_title;
      AppCompatTextView tvDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_row_one_primary;
      AppCompatTextView tvInfoRowOnePrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRowOnePrimary == null) {
        break missingId;
      }

      id = R.id.tv_info_row_one_secondary;
      AppCompatTextView tvInfoRowOneSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRowOneSecondary == null) {
        break missingId;
      }

      id = R.id.tv_shift_number;
      AppCompatTextView tvShiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNumber == null) {
        break missingId;
      }

      id = R.id.tv_title_divider;
      AppCompatTextView tvTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDivider == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      id = R.id.view_timeline;
      View viewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeline == null) {
        break missingId;
      }

      id = R.id.view_timeline_end_dot;
      View viewTimelineEndDot = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineEndDot == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and argument order must follow the constructor's,
      // since many arguments share the type AppCompatTextView and a swap would still compile.
      return new LayoutTravelCardFerryItemBinding((ConstraintLayout) rootView, ivType,
          layoutArrivalTitle, layoutCardBody, layoutTitle, tvArrival, tvArrivalOffset,
          tvArrivalTitlePrefix, tvArrivalTitleSuffix, tvDeparture, tvDepartureTitle, tvShiftNumber,
          tvTitleDivider, tvType, viewHeaderDivider, viewTimeline, viewTimelineEndDot);
    }
    // Turns the failing int id into its full resource name; for example, a missing arrival text
    // view yields com.ixvelia.welmevel.order:id/tv_arrival. This String is separate from the block
    // label of the same name, because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
