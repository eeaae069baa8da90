package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixvelia.welmevel.order.R;

// View binding of layout_order_list_other_item.xml (the views its delegate reads).
public final class LayoutOrderListOtherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOrderListOtherItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListOtherItemBinding bind(@NonNull View rootView) {
    return new LayoutOrderListOtherItemBinding((LinearLayout) rootView);
  }
}
