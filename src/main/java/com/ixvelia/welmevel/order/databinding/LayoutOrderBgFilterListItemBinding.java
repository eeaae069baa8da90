/*
 * Binds a filter list row whose root is a LinearLayout holding one text view. The two inflate
 * methods inflate the row layout and hand it to bind, which looks that text view up and throws if
 * it is missing.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutOrderBgFilterListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvName;

  public LayoutOrderBgFilterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBgFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBgFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the row itself; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_order_bg_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderBgFilterListItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the item layout.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both root arguments come from the same cast root, so a root that is not a LinearLayout has
      // already failed with ClassCastException before tv_name was searched.
      return new LayoutOrderBgFilterListItemBinding((LinearLayout) rootView, itemLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
