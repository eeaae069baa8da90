/*
 * Binds an order list row: a ConstraintLayout root with a content area, an icon, several text
 * fields, a button container, a cross layout and an included cross-strategy block wrapped in its
 * own binding. bind looks each required child up once, in ID order, and stores most of them under
 * field names that differ from their IDs. If any lookup fails, including one inside the nested
 * block, it throws instead of returning. The two inflate methods only create the view tree and
 * pass it to bind.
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

public final class LayoutOrderListActivityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names do not follow the IDs: contentLayout comes from cl_content, iconImage from
   * img_icon, buttonListLayout from layout_button_list and crossLayout from ll_cross. Each text
   * field comes from the matching tv_ ID, for example lineBottom from tv_line_bottom.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the binding for the included cl_cross_strategy view, so its title, icon and arrow are
   * reached through crossStrategy rather than through this class.
   */
  @NonNull
  public final LayoutOrderCrossStrategyBinding crossStrategy;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout buttonListLayout;

  @NonNull
  public final LinearLayout crossLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView lineBottom;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView specsText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeDescText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes views that are already resolved and checks nothing, unlike bind, so a direct caller must
   * supply matching non-null views.
   */
  public LayoutOrderListActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LayoutOrderCrossStrategyBinding crossStrategy,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout buttonListLayout,
      @NonNull LinearLayout crossLayout, @NonNull TextView dateText,
      @NonNull TextView infoText, @NonNull TextView lineBottom,
      @NonNull TextView priceText, @NonNull TextView specsText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView timeDescText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.crossStrategy = crossStrategy;
    this.iconImage = iconImage;
    this.buttonListLayout = buttonListLayout;
    this.crossLayout = crossLayout;
    this.dateText = dateText;
    this.infoText = infoText;
    this.lineBottom = lineBottom;
    this.priceText = priceText;
    this.specsText = specsText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.timeDescText = timeDescText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the row root is returned; when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_order_list_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListActivityItemBinding bind(@NonNull View rootView) {
    // Some children (cl_bottom, cl_middle, line_middle, tv_num) are only checked for presence.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_cross_strategy;
      View clCrossStrategy = ViewBindings.findChildViewById(rootView, id);
      if (clCrossStrategy == null) {
        break missingId;
      }
      // Binding the nested block here means a missing cl_content, iv_arrow, iv_icon or tv_title
      // inside it throws from that inner bind, naming the inner ID, before cl_middle and the later
      // IDs are checked.
      LayoutOrderCrossStrategyBinding binding_crossStrategy = LayoutOrderCrossStrategyBinding.bind(clCrossStrategy);

      id = R.id.cl_middle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.layout_button_list;
      LinearLayout buttonListLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonListLayout == null) {
        break missingId;
      }

      id = R.id.line_middle;
      TextView lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      // Stored as crossLayout; it is a separate view from the cl_cross_strategy view bound above.
      id = R.id.ll_cross;
      LinearLayout llCross = ViewBindings.findChildViewById(rootView, id);
      if (llCross == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_line_bottom;
      TextView tvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_specs;
      TextView tvSpecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecs == null) {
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

      // tv_title is the last lookup, so it is reported only when every earlier ID, nested ones
      // included, was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Eighteen IDs are checked, and fourteen of them reach the constructor, one as the nested
      // binding. The cast also requires a ConstraintLayout root or throws ClassCastException.
      return new LayoutOrderListActivityItemBinding((ConstraintLayout) rootView,
          contentLayout, binding_crossStrategy, iconImage, buttonListLayout,
          llCross, tvDate, tvInfo, tvLineBottom, tvPrice, tvSpecs, tvStatus, tvTime,
          tvTimeDesc, tvTitle);
    }
    // The message names whichever ID was assigned just before the failing lookup; for example,
    // with tv_num and tv_price both missing it names tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
