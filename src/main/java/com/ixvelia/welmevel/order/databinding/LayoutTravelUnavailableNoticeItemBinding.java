/*
 * Binds a FrameLayout item layout that hosts one TravelUnavailableNoticeView, exposed as
 * noticeView. inflate creates layout_travel_unavailable_notice_item and passes it to bind. bind
 * finds the notice view by ID notice_view and throws with that resource's name if it is absent.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;
import com.ixvelia.welmevel.order.travel.widget.TravelUnavailableNoticeView;

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelUnavailableNoticeItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TravelUnavailableNoticeView noticeView;

  @NonNull
  public static LayoutTravelUnavailableNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelUnavailableNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent. The
    // explicit addView below runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_travel_unavailable_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelUnavailableNoticeItemBinding bind(@NonNull View rootView) {
    // Looks up the required child view; a missing ID is reported after the block.
    int id;
    missingId: {
      id = R.id.notice_view;
      // The lookup result is cast to TravelUnavailableNoticeView when it is assigned. A view of
      // another class with this ID fails with ClassCastException instead of the missing-view
      // exception.
      TravelUnavailableNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutTravelUnavailableNoticeItemBinding((FrameLayout) rootView, noticeView);
    }
    // This line is reached only when notice_view is absent. The message is then the fixed prefix
    // plus that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutTravelUnavailableNoticeItemBinding(@NonNull FrameLayout rootView,
      @NonNull TravelUnavailableNoticeView noticeView) {
    this.rootView = rootView;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
