/*
 * Wraps the slide widget layout in a ViewBinding. Its root is a ConstraintLayout holding three
 * title containers, a SlidePriceView and three price text views. The inflate overloads build the
 * tree from the layout resource and route it through bind. bind looks up the seven children in a
 * fixed order and wraps the root only if every one is found. On the first missing child it throws
 * a NullPointerException naming that child.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;
import com.ixvelia.welmevel.widget.SlidePriceView;

public final class LayoutSlideWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutSlideWidgetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params but the root is not attached here. Attaching happens
    // below only when requested, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_slide_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null breaks out with id still naming that
    // child. For example, a layout lacking both slide_price_view and tv_price_desc reports
    // slide_price_view, because it is checked first.
    missingId: {
      id = R.id.cl_custom_title_container;
      ConstraintLayout clCustomTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCustomTitleContainer == null) {
        break missingId;
      }

      id = R.id.cl_default_title;
      ConstraintLayout clDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultTitle == null) {
        break missingId;
      }

      id = R.id.cl_out_title_container;
      ConstraintLayout clOutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOutTitleContainer == null) {
        break missingId;
      }

      id = R.id.slide_price_view;
      // The assignment casts the found view to SlidePriceView. A view with this id but of another
      // class throws ClassCastException rather than reaching the missing-id message.
      SlidePriceView slidePriceView = ViewBindings.findChildViewById(rootView, id);
      if (slidePriceView == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all seven children are
      // found.
      return new LayoutSlideWidgetBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the int id into a readable name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
