/*
 * Binds layout_travel_card_ticket_item to typed fields. inflate builds the tree and hands the root
 * to bind, which checks ten child ids in a fixed order and throws a NullPointerException naming
 * the first one absent. When all ten are found, it casts the root to ConstraintLayout and passes
 * nine children to the constructor by position. layout_action_container must be present but is not
 * kept, so code that needs it has to find it from getRoot().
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

public final class LayoutTravelCardTicketItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the iv_type child. Field names differ from the ids, so the id-to-field mapping is fixed
   * only by argument order in bind's constructor call.
   */
  @NonNull
  public final ImageView typeIcon;

  /**
   * Holds the layout_card_body child.
   */
  @NonNull
  public final LinearLayout cardBodyLayout;

  /**
   * Holds the layout_detail_container child.
   */
  @NonNull
  public final LinearLayout detailContainer;

  /**
   * Holds the tv_shift_number child.
   */
  @NonNull
  public final AppCompatTextView shiftNumberText;

  /**
   * Holds the tv_title child.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the tv_type child.
   */
  @NonNull
  public final AppCompatTextView typeText;

  /**
   * Holds the view_header_divider child.
   */
  @NonNull
  public final View headerDivider;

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
  public static LayoutTravelCardTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without adding it. When attachToParent is true,
    // parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.layout_travel_card_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardTicketItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // The code after this block runs only through a break, with id set to the first absent id in
    // listed order; later ids are not checked.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // This view is required, but it is checked for presence only and never passed to the
      // binding.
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

      id = R.id.layout_detail_container;
      LinearLayout layoutDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailContainer == null) {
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

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // so swapping tvTitle with tvType would still compile and would wire the wrong views into
      // titleText and typeText.
      return new LayoutTravelCardTicketItemBinding((ConstraintLayout) rootView, ivType,
          layoutCardBody, layoutDetailContainer, tvShiftNumber, tvTitle,
          tvType, viewHeaderDivider, viewTimeline, viewTimelineEndDot);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns each argument to its field without checks; bind is what ensures they were found.
   */
  public LayoutTravelCardTicketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView typeIcon, @NonNull LinearLayout cardBodyLayout,
      @NonNull LinearLayout detailContainer, @NonNull AppCompatTextView shiftNumberText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView typeText,
      @NonNull View headerDivider, @NonNull View timelineView, @NonNull View timelineEndDot) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.cardBodyLayout = cardBodyLayout;
    this.detailContainer = detailContainer;
    this.shiftNumberText = shiftNumberText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.headerDivider = headerDivider;
    this.timelineView = timelineView;
    this.timelineEndDot = timelineEndDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
