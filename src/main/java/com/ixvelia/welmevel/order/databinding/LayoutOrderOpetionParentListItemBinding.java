package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvelia.welmevel.order.R;

// View binding of layout_order_opetion_parent_list_item.xml (the views its delegate reads).
public final class LayoutOrderOpetionParentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sortTip;

  @NonNull
  public final RecyclerView childList;

  private LayoutOrderOpetionParentListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView sortTip, @NonNull RecyclerView childList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.sortTip = sortTip;
    this.childList = childList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderOpetionParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_opetion_parent_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderOpetionParentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_label;
      TextView sortTip = ViewBindings.findChildViewById(rootView, id);
      if (sortTip == null) {
        break missingId;
      }
      id = R.id.rv_type_list;
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }
      return new LayoutOrderOpetionParentListItemBinding((LinearLayout) rootView, titleText, sortTip, childList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
