/*
 * Binds a page layout whose root is a LinearLayout and that has no child views with IDs, so bind
 * only checks the root and casts it.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.flightentrance.R;

public final class FlightItemCheapPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FlightItemCheapPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightItemCheapPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightItemCheapPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_item_cheap_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings here, this one has no child lookups; it only rejects a null root and
   * casts it.
   */
  @NonNull
  public static FlightItemCheapPageBinding bind(@NonNull View rootView) {
    // Makes a null root fail at once with the parameter name as the message, not later inside the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout rootView1 = (LinearLayout) rootView;
    return new FlightItemCheapPageBinding(rootView1);
  }
}
