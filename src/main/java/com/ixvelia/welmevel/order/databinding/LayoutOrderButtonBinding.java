/*
 * Binds a button layout made of a LinearLayout root holding one text view, exposed as tvView.
 * Inflating goes through bind, which throws NullPointerException naming tv_view if that view is
 * absent.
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

public final class LayoutOrderButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvView;

  public LayoutOrderButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the button root. A given
    // parent still supplies layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the lookup but fails here with
      // ClassCastException.
      return new LayoutOrderButtonBinding((LinearLayout) rootView, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
