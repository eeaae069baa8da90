/*
 * Binds the sticky header layout, which has a ConstraintLayout root, and exposes its group title
 * text and timeline view. bind resolves the title, a dot ImageView and the timeline, in that
 * order. The dot must be present but is not stored. The first ID that does not resolve ends the
 * lookup, and a NullPointerException reports it by resource name.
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

/**
 * Use the {@link #getRoot()} method to obtain the root view of the layout file with the binding.
 */
public final class LayoutTravelStickyHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with ID tv_group_title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the view with ID view_timeline, typed as a plain View.
   */
  @NonNull
  public final View timelineView;

  @NonNull
  public static LayoutTravelStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. With attachToParent true the root is added to it
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_travel_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelStickyHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported after the block.
    int id;
    missingId: {
      id = R.id.tv_group_title;
      AppCompatTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // The dot is required by this check, but it is not passed to the constructor.
      ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_timeline;
      View viewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutTravelStickyHeaderBinding((ConstraintLayout) rootView, tvGroupTitle,
          viewTimeline);
    }
    // The break leaves id at the failing lookup. For example, if the title and dot resolve but
    // view_timeline does not, the message names view_timeline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutTravelStickyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull View timelineView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
