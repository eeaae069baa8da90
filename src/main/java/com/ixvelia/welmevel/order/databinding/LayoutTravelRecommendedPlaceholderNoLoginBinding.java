/*
 * Wraps the not-logged-in recommended placeholder layout, which has a LinearLayout root, and
 * exposes its hotel frame. The inflate overloads inflate
 * layout_travel_recommended_placeholder_no_login and hand the result to bind. bind requires the
 * hotel frame and the recommended text view, and throws a NullPointerException naming the first
 * one it cannot find.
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

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelRecommendedPlaceholderNoLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the child with ID hotel_frame_no_login. tv_recommended is required by bind but is not
   * stored here.
   */
  @NonNull
  public final FrameLayout hotelFrame;

  @NonNull
  public static LayoutTravelRecommendedPlaceholderNoLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelRecommendedPlaceholderNoLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is added to parent below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_recommended_placeholder_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelRecommendedPlaceholderNoLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The lookups run in a fixed order, hotel frame first, so when both views are absent the
      // hotel frame's ID is the one reported.
      id = R.id.hotel_frame_no_login;
      FrameLayout hotelFrame = ViewBindings.findChildViewById(rootView, id);
      if (hotelFrame == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      AppCompatTextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new LayoutTravelRecommendedPlaceholderNoLoginBinding((LinearLayout) rootView, hotelFrame);
    }
    // The break leaves id set to the ID that failed to resolve. getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutTravelRecommendedPlaceholderNoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout hotelFrame) {
    this.rootView = rootView;
    this.hotelFrame = hotelFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
