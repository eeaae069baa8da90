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

// View binding of layout_order_list_jifen_mall_item.xml (the views its delegate reads).
public final class LayoutOrderListJifenMallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView specsInfo;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView useTime;

  @NonNull
  public final View plainDivider;

  @NonNull
  public final View crossStrategyDivider;

  @NonNull
  public final LayoutOrderCrossStrategyBinding crossStrategy;

  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeDescText;

  private LayoutOrderListJifenMallItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView status, @NonNull ImageView image, @NonNull TextView goodsName, @NonNull TextView specsInfo, @NonNull TextView quantity, @NonNull TextView coins, @NonNull TextView useTime, @NonNull View plainDivider, @NonNull View crossStrategyDivider, @NonNull LayoutOrderCrossStrategyBinding crossStrategy, @NonNull LinearLayout buttonList, @NonNull ConstraintLayout content, @NonNull TextView timeText, @NonNull TextView timeDescText) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.image = image;
    this.goodsName = goodsName;
    this.specsInfo = specsInfo;
    this.quantity = quantity;
    this.coins = coins;
    this.useTime = useTime;
    this.plainDivider = plainDivider;
    this.crossStrategyDivider = crossStrategyDivider;
    this.crossStrategy = crossStrategy;
    this.buttonList = buttonList;
    this.content = content;
    this.timeText = timeText;
    this.timeDescText = timeDescText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListJifenMallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_jifen_mall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListJifenMallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.img_icon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.tv_goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }
      id = R.id.tv_specs;
      TextView specsInfo = ViewBindings.findChildViewById(rootView, id);
      if (specsInfo == null) {
        break missingId;
      }
      id = R.id.tv_quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }
      id = R.id.tv_value;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }
      id = R.id.tv_use_time;
      TextView useTime = ViewBindings.findChildViewById(rootView, id);
      if (useTime == null) {
        break missingId;
      }
      id = R.id.view_divider;
      View plainDivider = ViewBindings.findChildViewById(rootView, id);
      if (plainDivider == null) {
        break missingId;
      }
      id = R.id.view_top_divider;
      View crossStrategyDivider = ViewBindings.findChildViewById(rootView, id);
      if (crossStrategyDivider == null) {
        break missingId;
      }
      id = R.id.cl_cross_strategy;
      View crossStrategyView = ViewBindings.findChildViewById(rootView, id);
      if (crossStrategyView == null) {
        break missingId;
      }
      LayoutOrderCrossStrategyBinding crossStrategy = LayoutOrderCrossStrategyBinding.bind(crossStrategyView);
      id = R.id.layout_button_list;
      LinearLayout buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }
      id = R.id.cl_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.tv_time_desc;
      TextView timeDescText = ViewBindings.findChildViewById(rootView, id);
      if (timeDescText == null) {
        break missingId;
      }
      return new LayoutOrderListJifenMallItemBinding((LinearLayout) rootView, title, status, image, goodsName, specsInfo, quantity, coins, useTime, plainDivider, crossStrategyDivider, crossStrategy, buttonList, content, timeText, timeDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
