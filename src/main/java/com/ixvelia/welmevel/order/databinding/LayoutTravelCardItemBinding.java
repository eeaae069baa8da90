/*
 * Binds the views of the layout_travel_card_item layout to one holder object. Either inflate
 * overload builds the view tree and passes its root to bind. bind checks twenty child ids in a
 * fixed order and either returns a binding or throws, naming the first id it could not find. Only
 * the root and the two timeline views are kept as fields. Every other lookup acts purely as a
 * presence check, so deleting any of those ids from the layout makes bind fail.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelCardItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before a binding is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child with id view_timeline.
   */
  @NonNull
  public final View timelineView;

  /**
   * Holds the child with id view_timeline_end_dot, the last id bind checks. Once it is found,
   * every other required child is known to exist.
   */
  @NonNull
  public final View timelineEndDot;

  @NonNull
  public static LayoutTravelCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding it. The add below happens only on request, and then parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_travel_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // The block always ends in a return, so the code after it runs only through a break. At that
    // point id holds the first absent id in the order listed, and later ids are never checked.
    missingId: {
      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_transport_time;
      LinearLayout layoutTransportTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransportTime == null) {
        break missingId;
      }

      id = R.id.tv_action_one;
      AppCompatTextView tvActionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOne == null) {
        break missingId;
      }

      id = R.id.tv_action_three;
      AppCompatTextView tvActionThree = ViewBindings.findChildViewById(rootView, id);
      if (tvActionThree == null) {
        break missingId;
      }

      id = R.id.tv_action_two;
      AppCompatTextView tvActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTwo == null) {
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

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_highlight;
      AppCompatTextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tv_info_panel;
      AppCompatTextView tvInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPanel == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      // Only the root and the two timeline views reach the binding; the other found views are
      // dropped here.
      return new LayoutTravelCardItemBinding((ConstraintLayout) rootView, viewTimeline,
          viewTimelineEndDot);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing tv_status gives a name ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail at
    // bind time instead of later at a use site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the views as given and checks none of them; bind is the path that ensures each one was
   * found.
   */
  public LayoutTravelCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View timelineView, @NonNull View timelineEndDot) {
    this.rootView = rootView;
    this.timelineView = timelineView;
    this.timelineEndDot = timelineEndDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was passed to bind, typed as View for the ViewBinding interface.
    return rootView;
  }
}
