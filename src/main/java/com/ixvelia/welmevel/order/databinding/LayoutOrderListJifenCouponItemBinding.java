package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvelia.welmevel.order.R;

// View binding of layout_order_list_jifen_coupon_item.xml (the views its delegate reads).
public final class LayoutOrderListJifenCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView couponTitleText;

  @NonNull
  public final TextView couponSubText;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final LinearLayout crossLayout;

  @NonNull
  public final View noCrossLayout;

  @NonNull
  public final LayoutOrderCrossStrategyBinding clCrossStrategy;

  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timeDescText;

  @NonNull
  public final TextView timeText;

  private LayoutOrderListJifenCouponItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView couponTitleText, @NonNull TextView couponSubText, @NonNull TextView coinsText, @NonNull LinearLayout crossLayout, @NonNull View noCrossLayout, @NonNull LayoutOrderCrossStrategyBinding clCrossStrategy, @NonNull LinearLayout buttonList, @NonNull ConstraintLayout contentLayout, @NonNull TextView timeDescText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.icon = icon;
    this.titleText = titleText;
    this.couponTitleText = couponTitleText;
    this.couponSubText = couponSubText;
    this.coinsText = coinsText;
    this.crossLayout = crossLayout;
    this.noCrossLayout = noCrossLayout;
    this.clCrossStrategy = clCrossStrategy;
    this.buttonList = buttonList;
    this.contentLayout = contentLayout;
    this.timeDescText = timeDescText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListJifenCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_jifen_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListJifenCouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.img_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_coupon_amount;
      TextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleText == null) {
        break missingId;
      }
      id = R.id.tv_coupon_sub;
      TextView couponSubText = ViewBindings.findChildViewById(rootView, id);
      if (couponSubText == null) {
        break missingId;
      }
      id = R.id.tv_value;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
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
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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
      return new LayoutOrderListJifenCouponItemBinding((LinearLayout) rootView, statusText, icon, titleText, couponTitleText, couponSubText, coinsText, crossLayout, noCrossLayout, clCrossStrategy, buttonList, contentLayout, timeDescText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
