/*
 * Binds the recommended placeholder section from layout_travel_recommended_placeholder. inflate
 * builds the tree, and bind confirms that hotel_frame and tv_recommended exist under a
 * LinearLayout root. The result exposes only that root.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelRecommendedPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutTravelRecommendedPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelRecommendedPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelRecommendedPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, so a null parent is allowed only with
    // false.
    View root = inflater.inflate(R.layout.layout_travel_recommended_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelRecommendedPlaceholderBinding bind(@NonNull View rootView) {
    // hotel_frame is checked before tv_recommended, so only the first missing one is named. Both
    // must resolve before the root is cast and wrapped.
    int id;
    missingId: {
      id = R.id.hotel_frame;
      FrameLayout hotelFrame = ViewBindings.findChildViewById(rootView, id);
      if (hotelFrame == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      AppCompatTextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      return new LayoutTravelRecommendedPlaceholderBinding((LinearLayout) rootView);
    }
    // If hotel_frame is absent, id still equals R.id.hotel_frame, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
