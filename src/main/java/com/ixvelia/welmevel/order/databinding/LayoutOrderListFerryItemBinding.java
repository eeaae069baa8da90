/*
 * Wraps the order-list ferry item layout as typed fields, mirroring the bus item with two extra
 * exposed views: the ship name text and the bottom line view. Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up every required child by id in a fixed order
 * and throws a NullPointerException naming the first one missing. Several checked containers and
 * texts, such as the area and middle containers and tv_info, must exist but get no field.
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

public final class LayoutOrderListFerryItemBinding implements ViewBinding {
  /**
   * Root of the item; bind's cast requires the top element to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final LinearLayout layoutButtonList;

  @NonNull
  public final View tvCircleEnd;

  @NonNull
  public final View tvCircleLine;

  @NonNull
  public final View tvCircleStart;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnd;

  /**
   * Typed as plain View, unlike the TextView of the same id in the flight item, so callers get no
   * text methods from it.
   */
  @NonNull
  public final View tvLineBottom;

  @NonNull
  public final TextView tvPrice;

  /**
   * Text view found by tv_ship_name; it has no counterpart in the bus item binding.
   */
  @NonNull
  public final TextView tvShipName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the call in bind; several parameters share the View or TextView
   * type, so a swapped pair would still compile.
   */
  public LayoutOrderListFerryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView imgIcon,
      @NonNull LinearLayout layoutButtonList, @NonNull View tvCircleEnd,
      @NonNull View tvCircleLine, @NonNull View tvCircleStart, @NonNull TextView tvDate,
      @NonNull TextView tvEnd, @NonNull View tvLineBottom, @NonNull TextView tvPrice,
      @NonNull TextView tvShipName, @NonNull TextView tvStart, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgIcon = imgIcon;
    this.layoutButtonList = layoutButtonList;
    this.tvCircleEnd = tvCircleEnd;
    this.tvCircleLine = tvCircleLine;
    this.tvCircleStart = tvCircleStart;
    this.tvDate = tvDate;
    this.tvEnd = tvEnd;
    this.tvLineBottom = tvLineBottom;
    this.tvPrice = tvPrice;
    this.tvShipName = tvShipName;
    this.tvStart = tvStart;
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
  public static LayoutOrderListFerryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached returns the item root itself rather than the parent; attaching afterwards
   * with addView requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutOrderListFerryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_ferry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated root, requiring every looked-up id, including ones without fields,
   * before constructing the instance.
   */
  @NonNull
  public static LayoutOrderListFerryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is overwritten before each lookup, so after a break it names the view that
    // was absent; lookups stop at the first missing one.
    missingId: {
      id = R.id.cl_area;
      ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
      if (clArea == null) {
        break missingId;
      }

      id = R.id.cl_area_left;
      LinearLayout clAreaLeft = ViewBindings.findChildViewById(rootView, id);
      if (clAreaLeft == null) {
        break missingId;
      }

      id = R.id.cl_area_right;
      ConstraintLayout clAreaRight = ViewBindings.findChildViewById(rootView, id);
      if (clAreaRight == null) {
        break missingId;
      }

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
      // The cross-strategy binding built here is not stored, while the flight item keeps it as a
      // field.
      LayoutOrderCrossStrategyBinding.bind(clCrossStrategy);

      id = R.id.cl_middle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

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

      id = R.id.ll_cross;
      LinearLayout llCross = ViewBindings.findChildViewById(rootView, id);
      if (llCross == null) {
        break missingId;
      }

      id = R.id.tv_circle_end;
      View tvCircleEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleEnd == null) {
        break missingId;
      }

      id = R.id.tv_circle_line;
      View tvCircleLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleLine == null) {
        break missingId;
      }

      id = R.id.tv_circle_start;
      View tvCircleStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleStart == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The lookup result is assigned to a View, matching the field, so the layout element with
      // this id need not be a TextView.
      id = R.id.tv_line_bottom;
      View tvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ship_name;
      TextView tvShipName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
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

      // The root cast needs a ConstraintLayout top element; views such as clArea, clMiddle,
      // llCross and tvInfo passed their checks but are not handed to the constructor.
      return new LayoutOrderListFerryItemBinding((ConstraintLayout) rootView, clContent, imgIcon,
          layoutButtonList, tvCircleEnd, tvCircleLine, tvCircleStart, tvDate, tvEnd, tvLineBottom,
          tvPrice, tvShipName, tvStart, tvStatus, tvTime, tvTimeDesc, tvTitle);
    }
    // With a missing tv_ship_name, id holds R.id.tv_ship_name and the message ends in
    // :id/tv_ship_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
