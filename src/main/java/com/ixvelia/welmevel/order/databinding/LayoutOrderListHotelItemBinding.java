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

// View binding of layout_order_list_hotel_item.xml (the views its delegate reads).
public final class LayoutOrderListHotelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView beginDate;

  @NonNull
  public final TextView nights;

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

  private LayoutOrderListHotelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView status, @NonNull ImageView image, @NonNull TextView price, @NonNull TextView hotelName, @NonNull TextView beginDate, @NonNull TextView nights, @NonNull View plainDivider, @NonNull View crossStrategyDivider, @NonNull LayoutOrderCrossStrategyBinding crossStrategy, @NonNull LinearLayout buttonList, @NonNull ConstraintLayout content, @NonNull TextView timeText, @NonNull TextView timeDescText) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.image = image;
    this.price = price;
    this.hotelName = hotelName;
    this.beginDate = beginDate;
    this.nights = nights;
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
  public static LayoutOrderListHotelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_hotel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListHotelItemBinding bind(@NonNull View rootView) {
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
      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.tv_hotel_title;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }
      id = R.id.tv_begin_date;
      TextView beginDate = ViewBindings.findChildViewById(rootView, id);
      if (beginDate == null) {
        break missingId;
      }
      id = R.id.tv_num;
      TextView nights = ViewBindings.findChildViewById(rootView, id);
      if (nights == null) {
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
      return new LayoutOrderListHotelItemBinding((LinearLayout) rootView, title, status, image, price, hotelName, beginDate, nights, plainDivider, crossStrategyDivider, crossStrategy, buttonList, content, timeText, timeDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
