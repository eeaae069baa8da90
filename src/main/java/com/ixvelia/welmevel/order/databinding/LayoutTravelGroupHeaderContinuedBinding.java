/*
 * Binds the continued group-header row. inflate builds the tree from
 * layout_travel_group_header_continued and hands its root to bind. bind requires a title text, a
 * view_dot image and a timeline view under a ConstraintLayout root. Only the title and timeline
 * are kept as fields beside the root.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelGroupHeaderContinuedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGroupTitle;

  @NonNull
  public final View viewTimeline;

  public LayoutTravelGroupHeaderContinuedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGroupTitle, @NonNull View viewTimeline) {
    this.rootView = rootView;
    this.tvGroupTitle = tvGroupTitle;
    this.viewTimeline = viewTimeline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelGroupHeaderContinuedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelGroupHeaderContinuedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    // With false, the root is returned unattached, though it is inflated against parent for its
    // layout params.
    View root = inflater.inflate(R.layout.layout_travel_group_header_continued, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelGroupHeaderContinuedBinding bind(@NonNull View rootView) {
    // Each lookup writes id before searching, so a failed one leaves id naming the missing view.
    // bind succeeds only if all three IDs resolve, checked in the order title, dot, timeline.
    int id;
    missingId: {
      id = R.id.tv_group_title;
      AppCompatTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_timeline;
      View viewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeline == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. It throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new LayoutTravelGroupHeaderContinuedBinding((ConstraintLayout) rootView, tvGroupTitle,
          viewTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
