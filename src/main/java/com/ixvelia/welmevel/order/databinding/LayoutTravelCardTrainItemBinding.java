/*
 * Binds layout_travel_card_train_item to typed fields. inflate builds the tree and passes the root
 * to bind. bind checks eighteen child ids in a fixed order and stops at the first absent one with
 * a NullPointerException that names it. When all are found, it casts the root to ConstraintLayout
 * and passes seventeen children to the constructor by position. layout_action_container is
 * required but not kept, and getRoot returns the cast root.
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

public final class LayoutTravelCardTrainItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the iv_type child. Fields are renamed from their ids, and only the argument order in
   * bind ties each id to a field.
   */
  @NonNull
  public final ImageView typeIcon;

  /**
   * Holds the layout_card_body child.
   */
  @NonNull
  public final LinearLayout cardBodyLayout;

  /**
   * Holds the layout_info_panel child, which is distinct from the two info rows below.
   */
  @NonNull
  public final LinearLayout infoPanelLayout;

  /**
   * Holds the layout_info_row_one child.
   */
  @NonNull
  public final LinearLayout infoRowOneLayout;

  /**
   * Holds the layout_info_row_two child.
   */
  @NonNull
  public final LinearLayout infoRowTwoLayout;

  /**
   * Holds tv_arrival, which is separate from tv_arrival_time held by arrivalTimeText.
   */
  @NonNull
  public final AppCompatTextView arrivalText;

  /**
   * Holds the tv_arrival_offset child.
   */
  @NonNull
  public final AppCompatTextView arrivalOffsetText;

  /**
   * Holds the tv_arrival_time child.
   */
  @NonNull
  public final AppCompatTextView arrivalTimeText;

  /**
   * Holds tv_departure, which is separate from tv_departure_time held by departureTimeText.
   */
  @NonNull
  public final AppCompatTextView departureText;

  /**
   * Holds the tv_departure_time child.
   */
  @NonNull
  public final AppCompatTextView departureTimeText;

  /**
   * Holds the tv_duration child.
   */
  @NonNull
  public final AppCompatTextView durationText;

  /**
   * Holds the tv_shift_number child.
   */
  @NonNull
  public final AppCompatTextView shiftNumberText;

  /**
   * Holds the tv_train_no child.
   */
  @NonNull
  public final AppCompatTextView trainNoText;

  /**
   * Holds the view_header_divider child.
   */
  @NonNull
  public final View headerDivider;

  /**
   * Holds the view_route_line child.
   */
  @NonNull
  public final View routeLine;

  /**
   * Holds the view_timeline child.
   */
  @NonNull
  public final View timelineView;

  /**
   * Holds the view_timeline_end_dot child.
   */
  @NonNull
  public final View timelineEndDot;

  @NonNull
  public static LayoutTravelCardTrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardTrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The add below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_travel_card_train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardTrainItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Suppose layout_info_row_two is absent. id already equals R.id.layout_info_row_two when the
    // break runs, so the message names it, and the twelve ids after it go unchecked.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // This view is required, but it is checked for presence only and is not passed to the
      // constructor.
      id = R.id.layout_action_container;
      LinearLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionContainer == null) {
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

      id = R.id.layout_info_row_two;
      LinearLayout layoutInfoRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoRowTwo == null) {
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

      id = R.id.tv_arrival_time;
      AppCompatTextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_departure;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      AppCompatTextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_shift_number;
      AppCompatTextView tvShiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNumber == null) {
        break missingId;
      }

      id = R.id.tv_train_no;
      AppCompatTextView tvTrainNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNo == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      id = R.id.view_route_line;
      View viewRouteLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteLine == null) {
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

      // The seventeen arguments are positional. Eight of them are AppCompatTextView and four are
      // LinearLayout, so a swap inside either group, such as tvArrival with tvArrivalTime,
      // compiles and quietly mislabels the fields.
      return new LayoutTravelCardTrainItemBinding((ConstraintLayout) rootView, ivType,
          layoutCardBody, layoutInfoPanel, layoutInfoRowOne,
          layoutInfoRowTwo, tvArrival, tvArrivalOffset, tvArrivalTime, tvDeparture, tvDepartureTime,
          tvDuration, tvShiftNumber, tvTrainNo, viewHeaderDivider, viewRouteLine, viewTimeline,
          viewTimelineEndDot);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Copies each argument into its field unchecked; bind is the path that guarantees every view was
   * found.
   */
  public LayoutTravelCardTrainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView typeIcon, @NonNull LinearLayout cardBodyLayout,
      @NonNull LinearLayout infoPanelLayout, @NonNull LinearLayout infoRowOneLayout,
      @NonNull LinearLayout infoRowTwoLayout, @NonNull AppCompatTextView arrivalText,
      @NonNull AppCompatTextView arrivalOffsetText, @NonNull AppCompatTextView arrivalTimeText,
      @NonNull AppCompatTextView departureText, @NonNull AppCompatTextView departureTimeText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView shiftNumberText,
      @NonNull AppCompatTextView trainNoText, @NonNull View headerDivider,
      @NonNull View routeLine, @NonNull View timelineView, @NonNull View timelineEndDot) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.cardBodyLayout = cardBodyLayout;
    this.infoPanelLayout = infoPanelLayout;
    this.infoRowOneLayout = infoRowOneLayout;
    this.infoRowTwoLayout = infoRowTwoLayout;
    this.arrivalText = arrivalText;
    this.arrivalOffsetText = arrivalOffsetText;
    this.arrivalTimeText = arrivalTimeText;
    this.departureText = departureText;
    this.departureTimeText = departureTimeText;
    this.durationText = durationText;
    this.shiftNumberText = shiftNumberText;
    this.trainNoText = trainNoText;
    this.headerDivider = headerDivider;
    this.routeLine = routeLine;
    this.timelineView = timelineView;
    this.timelineEndDot = timelineEndDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
