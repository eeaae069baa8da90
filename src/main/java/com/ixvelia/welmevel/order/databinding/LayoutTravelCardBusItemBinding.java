/*
 * Binds the layout_travel_card_bus_item layout, a ConstraintLayout card, to typed fields. The
 * fields cover its type icon and text, title, shift number, departure and arrival texts, card
 * body, header divider and timeline views. inflate creates the tree and passes it to bind, which
 * looks up fourteen child ids in a fixed order. It builds the binding only when every one is found
 * and otherwise throws with the first missing id.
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

/** Layout travel card view item */
public final class LayoutTravelCardBusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivType;

  /**
   * This is the only container kept as a field; the other four LinearLayouts that bind looks up
   * are required but not stored.
   */
  @NonNull
  public final LinearLayout layoutCardBody;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvShiftNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * viewHeaderDivider, viewTimeline and viewTimelineEndDot are typed as plain View, so bind
   * accepts any view class under those ids.
   */
  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final View viewTimeline;

  @NonNull
  public final View viewTimelineEndDot;

  /**
   * Expects the root first, then the views in the same order bind passes them. Adjacent
   * AppCompatTextView parameters could be swapped without a compile error.
   */
  public LayoutTravelCardBusItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivType, @NonNull LinearLayout layoutCardBody,
      @NonNull AppCompatTextView tvArrival, @NonNull AppCompatTextView tvDeparture,
      @NonNull AppCompatTextView tvShiftNumber, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvType, @NonNull View viewHeaderDivider,
      @NonNull View viewTimeline, @NonNull View viewTimelineEndDot) {
    this.root = root;
    this.ivType = ivType;
    this.layoutCardBody = layoutCardBody;
    this.tvArrival = tvArrival;
    this.tvDeparture = tvDeparture;
    this.tvShiftNumber = tvShiftNumber;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewTimeline = viewTimeline;
    this.viewTimelineEndDot = viewTimelineEndDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTravelCardBusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardBusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is left to the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_card_bus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardBusItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with id set to its resource.
    int id;
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // layout_action_container is required even though no field keeps it, so a card layout
      // without it makes bind throw here.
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

      // The info panel and its two row containers are checked in turn. If layout_info_row_one is
      // missing, layout_info_row_two is never searched and the error names row one.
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

      id = R.id.tv_departure;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tv_shift_number;
      AppCompatTextView tvShiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Found as plain View, so any view type with this id passes; only absence fails.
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

      // The root is cast only after all fourteen lookups succeed. A root that isn't a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new LayoutTravelCardBusItemBinding((ConstraintLayout) rootView, ivType,
          layoutCardBody, tvArrival, tvDeparture, tvShiftNumber, tvTitle, tvType, viewHeaderDivider,
          viewTimeline, viewTimelineEndDot);
    }
    // id still holds the resource of the failed step, so getResourceName yields that view's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
