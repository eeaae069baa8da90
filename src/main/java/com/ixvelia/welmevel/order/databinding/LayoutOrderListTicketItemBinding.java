package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvelia.welmevel.order.R;

// View binding of layout_order_list_ticket_item.xml (the views its delegate reads).
public final class LayoutOrderListTicketItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView specsText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView useTimeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout crossLayout;

  @NonNull
  public final View noCrossLayout;

  @NonNull
  public final LayoutOrderCrossStrategyBinding clCrossStrategy;

  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView timeDescText;

  @NonNull
  public final TextView timeText;

  private LayoutOrderListTicketItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView statusText, @NonNull ImageView image, @NonNull TextView goodsNameText, @NonNull TextView specsText, @NonNull TextView quantityText, @NonNull View divider, @NonNull TextView useTimeText, @NonNull TextView priceText, @NonNull LinearLayout crossLayout, @NonNull View noCrossLayout, @NonNull LayoutOrderCrossStrategyBinding clCrossStrategy, @NonNull LinearLayout buttonList, @NonNull View statusView, @NonNull TextView timeDescText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusText = statusText;
    this.image = image;
    this.goodsNameText = goodsNameText;
    this.specsText = specsText;
    this.quantityText = quantityText;
    this.divider = divider;
    this.useTimeText = useTimeText;
    this.priceText = priceText;
    this.crossLayout = crossLayout;
    this.noCrossLayout = noCrossLayout;
    this.clCrossStrategy = clCrossStrategy;
    this.buttonList = buttonList;
    this.statusView = statusView;
    this.timeDescText = timeDescText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListTicketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.img_icon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.tv_goods_name;
      TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameText == null) {
        break missingId;
      }
      id = R.id.tv_specs;
      TextView specsText = ViewBindings.findChildViewById(rootView, id);
      if (specsText == null) {
        break missingId;
      }
      id = R.id.tv_quantity;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.tv_use_time;
      TextView useTimeText = ViewBindings.findChildViewById(rootView, id);
      if (useTimeText == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.ll_cross;
      LinearLayout crossLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossLayout == null) {
        break missingId;
      }
      id = R.id.line_middle;
      View noCrossLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCrossLayout == null) {
        break missingId;
      }
      id = R.id.cl_cross_strategy;
      View clCrossStrategyView = ViewBindings.findChildViewById(rootView, id);
      if (clCrossStrategyView == null) {
        break missingId;
      }
      LayoutOrderCrossStrategyBinding clCrossStrategy = LayoutOrderCrossStrategyBinding.bind(clCrossStrategyView);
      id = R.id.layout_button_list;
      LinearLayout buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }
      id = R.id.view_dot;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = R.id.tv_time_desc;
      TextView timeDescText = ViewBindings.findChildViewById(rootView, id);
      if (timeDescText == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      return new LayoutOrderListTicketItemBinding((LinearLayout) rootView, titleText, statusText, image, goodsNameText, specsText, quantityText, divider, useTimeText, priceText, crossLayout, noCrossLayout, clCrossStrategy, buttonList, statusView, timeDescText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
