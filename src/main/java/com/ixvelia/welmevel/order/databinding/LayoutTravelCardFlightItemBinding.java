/*
 * Binds the flight travel card layout, handing out its header, route, times, flight number and
 * warning views as typed final fields. inflate creates the view tree from the flight card resource
 * and passes its root to bind. bind looks up twenty-three ids in a fixed order and calls the
 * constructor only if every one is found; otherwise it throws with the resource name of the first
 * id that was not found. Six of those ids, including both warning images and the info rows, are
 * required but kept in no field. Fields are final, so an instance always refers to one fixed view
 * tree.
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
 * Satisfies ViewBinding so shared code can ask any binding for its root; the eighteen fields are
 * assigned once and never reassigned.
 */
public final class LayoutTravelCardFlightItemBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root it receives to that type before
   * constructing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout layoutCardBody;

  @NonNull
  public final LinearLayout layoutCardContainer;

  /**
   * The warning row container; its icon and arrow images are checked by bind but reached only
   * through this layout or the root.
   */
  @NonNull
  public final LinearLayout layoutWarning;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvArrivalOffset;

  @NonNull
  public final AppCompatTextView tvArrivalTime;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvDepartureTime;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvFlightNo;

  @NonNull
  public final AppCompatTextView tvShiftNumber;

  @NonNull
  public final AppCompatTextView tvWarning;

  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final View viewRouteLine;

  @NonNull
  public final View viewTimeline;

  @NonNull
  public final View viewTimelineEndDot;

  /**
   * Stores each view as given without checking it; bind is the route that ensures none of them is
   * null before this runs.
   */
  public LayoutTravelCardFlightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivType, @NonNull LinearLayout layoutCardBody,
      @NonNull LinearLayout layoutCardContainer, @NonNull LinearLayout layoutWarning,
      @NonNull AppCompatTextView tvArrival, @NonNull AppCompatTextView tvArrivalOffset,
      @NonNull AppCompatTextView tvArrivalTime, @NonNull AppCompatTextView tvDeparture,
      @NonNull AppCompatTextView tvDepartureTime, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvFlightNo, @NonNull AppCompatTextView tvShiftNumber,
      @NonNull AppCompatTextView tvWarning, @NonNull View viewHeaderDivider,
      @NonNull View viewRouteLine, @NonNull View viewTimeline, @NonNull View viewTimelineEndDot) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.layoutCardBody = layoutCardBody;
    this.layoutCardContainer = layoutCardContainer;
    this.layoutWarning = layoutWarning;
    this.tvArrival = tvArrival;
    this.tvArrivalOffset = tvArrivalOffset;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDeparture = tvDeparture;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDuration = tvDuration;
    this.tvFlightNo = tvFlightNo;
    this.tvShiftNumber = tvShiftNumber;
    this.tvWarning = tvWarning;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewRouteLine = viewRouteLine;
    this.viewTimeline = viewTimeline;
    this.viewTimelineEndDot = viewTimelineEndDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Gives back the stored ConstraintLayout as a plain View, as the ViewBinding interface
    // requires.
    return rootView;
  }

  @NonNull
  public static LayoutTravelCardFlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from the XML root are dropped
    // and the caller must add the view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the parent shape the root's layout
    // params while leaving the decision to attach to the lines below.
    View root = inflater.inflate(R.layout.layout_travel_card_flight_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every freshly inflated tree goes through bind, so a layout version missing a required id
    // fails at once.
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardFlightItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // On any null lookup, control breaks to the statements after this block with id naming the
    // view that failed; success returns from within, so those statements handle only the failure
    // case.
    missingId: {
      id = R.id.iv_type;
      // Returns null if no descendant of the root has this id, and the check below then ends the
      // lookup chain.
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      // Required for bind to succeed, though the binding stores no field for it; the warning
      // arrow, action container and info panel rows below follow the same rule.
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_warning_arrow;
      ImageView ivWarningArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningArrow == null) {
        break missingId;
      }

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

      id = R.id.layout_card_container;
      LinearLayout layoutCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContainer == null) {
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

      id = R.id.layout_warning;
      // Unlike the warning images, this container is both required and kept as a field, so callers
      // can show or hide the whole warning row.
      LinearLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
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

      id = R.id.tv_flight_no;
      AppCompatTextView tvFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNo == null) {
        break missingId;
      }

      id = R.id.tv_shift_number;
      AppCompatTextView tvShiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNumber == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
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

      // Runs only when all twenty-three lookups found a view. If rootView is not a
      // ConstraintLayout the cast throws ClassCastException. Arguments must stay in constructor
      // order because most are AppCompatTextView and a misordering would compile and bind the
      // wrong views.
      return new LayoutTravelCardFlightItemBinding((ConstraintLayout) rootView, ivType,
          layoutCardBody, layoutCardContainer, layoutWarning, tvArrival, tvArrivalOffset, tvArrivalTime,
          tvDeparture, tvDepartureTime, tvDuration, tvFlightNo, tvShiftNumber, tvWarning,
          viewHeaderDivider, viewRouteLine, viewTimeline, viewTimelineEndDot);
    }
    // Converts the id left by the failing step into its full name; a missing flight number, say,
    // gives com.ixvelia.welmevel.order:id/tv_flight_no. The local variable and the block label may
    // share a name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here ensures no caller ever holds a binding with an unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
