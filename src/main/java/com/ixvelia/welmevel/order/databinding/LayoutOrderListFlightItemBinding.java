/*
 * Wraps the order-list flight item layout as typed fields. It includes a nested binding for the
 * cross-strategy section and a line-list container, and it has no start, end or circle views like
 * the bus and ferry items. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds each required child by id, binds the nested section and throws a
 * NullPointerException naming the first id missing. Only cl_bottom is checked without being kept.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutOrderListFlightItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the binding object made from the cl_cross_strategy view, not the view itself.
   */
  @NonNull
  public final LayoutOrderCrossStrategyBinding clCrossStrategy;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final LinearLayout layoutButtonList;

  /**
   * Container found by layout_line_list; this item has no start, end or circle views, unlike the
   * bus and ferry items.
   */
  @NonNull
  public final LinearLayout layoutLineList;

  @NonNull
  public final LinearLayout llCross;

  /**
   * A TextView here, whereas the ferry item types the view of the same id as plain View.
   */
  @NonNull
  public final TextView tvLineBottom;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the call in bind; swapping two TextView or LinearLayout arguments
   * would still compile.
   */
  public LayoutOrderListFlightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull LayoutOrderCrossStrategyBinding clCrossStrategy,
      @NonNull AppCompatImageView imgIcon, @NonNull LinearLayout layoutButtonList,
      @NonNull LinearLayout layoutLineList, @NonNull LinearLayout llCross,
      @NonNull TextView tvLineBottom, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCrossStrategy = clCrossStrategy;
    this.imgIcon = imgIcon;
    this.layoutButtonList = layoutButtonList;
    this.layoutLineList = layoutLineList;
    this.llCross = llCross;
    this.tvLineBottom = tvLineBottom;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListFlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_order_list_flight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListFlightItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cl_bottom is required to exist but is the only checked view with no field.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_cross_strategy;
      View clCrossStrategy = ViewBindings.findChildViewById(rootView, id);
      if (clCrossStrategy == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, so a failure inside it surfaces
      // before img_icon and later ids are checked.
      LayoutOrderCrossStrategyBinding binding_clCrossStrategy = LayoutOrderCrossStrategyBinding.bind(clCrossStrategy);

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_button_list;
      LinearLayout layoutButtonList = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonList == null) {
        break missingId;
      }

      id = R.id.layout_line_list;
      LinearLayout layoutLineList = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineList == null) {
        break missingId;
      }

      id = R.id.ll_cross;
      LinearLayout llCross = ViewBindings.findChildViewById(rootView, id);
      if (llCross == null) {
        break missingId;
      }

      id = R.id.tv_line_bottom;
      TextView tvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout top element; it runs only after every child lookup has
      // succeeded.
      return new LayoutOrderListFlightItemBinding((ConstraintLayout) rootView, clContent,
          binding_clCrossStrategy, imgIcon, layoutButtonList, layoutLineList, llCross,
          tvLineBottom, tvPrice, tvStatus, tvTime, tvTimeDesc, tvTitle);
    }
    // Reached only by a break; for example, a missing layout_line_list leaves id at
    // R.id.layout_line_list and the message ends in :id/layout_line_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
