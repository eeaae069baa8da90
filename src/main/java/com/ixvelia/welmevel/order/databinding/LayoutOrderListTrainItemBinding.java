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

// View binding of layout_order_list_train_item.xml (the views its delegate reads).
public final class LayoutOrderListTrainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View secondSegmentDivider;

  @NonNull
  public final TextView depDate;

  @NonNull
  public final TextView arrDate;

  @NonNull
  public final TextView depTime;

  @NonNull
  public final TextView arrTime;

  @NonNull
  public final TextView depStation;

  @NonNull
  public final TextView arrStation;

  @NonNull
  public final TextView trainNo;

  @NonNull
  public final TextView nextDepDate;

  @NonNull
  public final TextView nextArrDate;

  @NonNull
  public final TextView nextDepTime;

  @NonNull
  public final TextView nextArrTime;

  @NonNull
  public final TextView nextDepStation;

  @NonNull
  public final TextView nextArrStation;

  @NonNull
  public final TextView nextTrainNo;

  @NonNull
  public final TextView price;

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

  private LayoutOrderListTrainItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView status, @NonNull ImageView image, @NonNull View secondSegmentDivider, @NonNull TextView depDate, @NonNull TextView arrDate, @NonNull TextView depTime, @NonNull TextView arrTime, @NonNull TextView depStation, @NonNull TextView arrStation, @NonNull TextView trainNo, @NonNull TextView nextDepDate, @NonNull TextView nextArrDate, @NonNull TextView nextDepTime, @NonNull TextView nextArrTime, @NonNull TextView nextDepStation, @NonNull TextView nextArrStation, @NonNull TextView nextTrainNo, @NonNull TextView price, @NonNull View plainDivider, @NonNull View crossStrategyDivider, @NonNull LayoutOrderCrossStrategyBinding crossStrategy, @NonNull LinearLayout buttonList, @NonNull ConstraintLayout content, @NonNull TextView timeText, @NonNull TextView timeDescText) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.image = image;
    this.secondSegmentDivider = secondSegmentDivider;
    this.depDate = depDate;
    this.arrDate = arrDate;
    this.depTime = depTime;
    this.arrTime = arrTime;
    this.depStation = depStation;
    this.arrStation = arrStation;
    this.trainNo = trainNo;
    this.nextDepDate = nextDepDate;
    this.nextArrDate = nextArrDate;
    this.nextDepTime = nextDepTime;
    this.nextArrTime = nextArrTime;
    this.nextDepStation = nextDepStation;
    this.nextArrStation = nextArrStation;
    this.nextTrainNo = nextTrainNo;
    this.price = price;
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
  public static LayoutOrderListTrainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListTrainItemBinding bind(@NonNull View rootView) {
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
      id = R.id.line_middle;
      View secondSegmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondSegmentDivider == null) {
        break missingId;
      }
      id = R.id.tv_begin_date;
      TextView depDate = ViewBindings.findChildViewById(rootView, id);
      if (depDate == null) {
        break missingId;
      }
      id = R.id.tv_end_date;
      TextView arrDate = ViewBindings.findChildViewById(rootView, id);
      if (arrDate == null) {
        break missingId;
      }
      id = R.id.tv_begin_time;
      TextView depTime = ViewBindings.findChildViewById(rootView, id);
      if (depTime == null) {
        break missingId;
      }
      id = R.id.tv_end_time;
      TextView arrTime = ViewBindings.findChildViewById(rootView, id);
      if (arrTime == null) {
        break missingId;
      }
      id = R.id.tv_from_station;
      TextView depStation = ViewBindings.findChildViewById(rootView, id);
      if (depStation == null) {
        break missingId;
      }
      id = R.id.tv_to_station;
      TextView arrStation = ViewBindings.findChildViewById(rootView, id);
      if (arrStation == null) {
        break missingId;
      }
      id = R.id.tv_train_no;
      TextView trainNo = ViewBindings.findChildViewById(rootView, id);
      if (trainNo == null) {
        break missingId;
      }
      id = R.id.tv_begin_date_return;
      TextView nextDepDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDepDate == null) {
        break missingId;
      }
      id = R.id.tv_end_date_return;
      TextView nextArrDate = ViewBindings.findChildViewById(rootView, id);
      if (nextArrDate == null) {
        break missingId;
      }
      id = R.id.tv_begin_time_return;
      TextView nextDepTime = ViewBindings.findChildViewById(rootView, id);
      if (nextDepTime == null) {
        break missingId;
      }
      id = R.id.tv_end_time_return;
      TextView nextArrTime = ViewBindings.findChildViewById(rootView, id);
      if (nextArrTime == null) {
        break missingId;
      }
      id = R.id.tv_from_station_return;
      TextView nextDepStation = ViewBindings.findChildViewById(rootView, id);
      if (nextDepStation == null) {
        break missingId;
      }
      id = R.id.tv_to_station_return;
      TextView nextArrStation = ViewBindings.findChildViewById(rootView, id);
      if (nextArrStation == null) {
        break missingId;
      }
      id = R.id.tv_no_return;
      TextView nextTrainNo = ViewBindings.findChildViewById(rootView, id);
      if (nextTrainNo == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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
      return new LayoutOrderListTrainItemBinding((LinearLayout) rootView, title, status, image, secondSegmentDivider, depDate, arrDate, depTime, arrTime, depStation, arrStation, trainNo, nextDepDate, nextArrDate, nextDepTime, nextArrTime, nextDepStation, nextArrStation, nextTrainNo, price, plainDivider, crossStrategyDivider, crossStrategy, buttonList, content, timeText, timeDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
