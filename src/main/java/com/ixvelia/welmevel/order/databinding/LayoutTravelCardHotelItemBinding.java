/*
 * Binds the hotel travel card layout and exposes its copy button, address, date, status and title
 * views as typed final fields. inflate builds the tree from the hotel card resource and hands the
 * root to bind. bind finds sixteen ids in order, passes fifteen of them with the root to the
 * constructor, and throws with the resource name of the first id it cannot find. The action
 * container is required by bind but kept in no field. All fields are final, so a binding always
 * points at one fixed view tree.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/**
 * Conforms to ViewBinding so generic code can fetch the root; its sixteen fields are written only
 * in the constructor.
 */
public final class LayoutTravelCardHotelItemBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's outermost element must be that
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  /**
   * The view carrying the iv_copy_container id must be a RelativeLayout; a view of another type
   * causes ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout ivCopyContainer;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutCardBody;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressLabel;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvShiftNumber;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final View viewTimeline;

  @NonNull
  public final View viewTimelineEndDot;

  /**
   * Assigns the given views without any checks; only bind guarantees they are all non-null.
   */
  public LayoutTravelCardHotelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCopy, @NonNull RelativeLayout ivCopyContainer,
      @NonNull ImageView ivType, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutCardBody, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressLabel, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvShiftNumber, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvType,
      @NonNull View viewHeaderDivider, @NonNull View viewTimeline,
      @NonNull View viewTimelineEndDot) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivCopyContainer = ivCopyContainer;
    this.ivType = ivType;
    this.layoutAddress = layoutAddress;
    this.layoutCardBody = layoutCardBody;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvDate = tvDate;
    this.tvShiftNumber = tvShiftNumber;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewTimeline = viewTimeline;
    this.viewTimelineEndDot = viewTimelineEndDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored ConstraintLayout typed as View, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static LayoutTravelCardHotelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout params are dropped and the view stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardHotelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater create layout params suited to the
    // parent, while attachment is left to the lines below.
    View root = inflater.inflate(R.layout.layout_travel_card_hotel_item, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardHotelItemBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the id just tried; full success returns inside
    // the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.iv_copy;
      // findChildViewById yields null when no descendant of the root has this id, which the check
      // below turns into a break.
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_copy_container;
      RelativeLayout ivCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyContainer == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_action_container;
      // This id must be present or bind fails, yet the binding keeps no field for it.
      LinearLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionContainer == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_card_body;
      LinearLayout layoutCardBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBody == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      AppCompatTextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_shift_number;
      AppCompatTextView tvShiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // Reached only after all sixteen lookups succeed; the cast fails with ClassCastException for
      // a non-ConstraintLayout root, and argument order must match the constructor since several
      // share a type.
      return new LayoutTravelCardHotelItemBinding((ConstraintLayout) rootView, ivCopy, ivCopyContainer,
          ivType, layoutAddress, layoutCardBody, tvAddress, tvAddressLabel, tvDate, tvShiftNumber,
          tvStatus, tvTitle, tvType, viewHeaderDivider, viewTimeline, viewTimelineEndDot);
    }
    // Maps the failing id to its full name, for example com.ixvelia.welmevel.order:id/tv_status
    // when the status view is absent; the String and the block label can share a name as labels
    // have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
