/*
 * Binds home_block_trip_order, a ConstraintLayout root with a RecyclerView and two text views, to
 * typed fields. The inflate overloads funnel into bind. bind finds recycler_view, tv_more_trip and
 * tv_title in that order, and throws as soon as one is missing. Field names drop the tv_ prefix,
 * so moreTrip maps to tv_more_trip and title maps to tv_title.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class HomeBlockTripOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView moreTrip;

  @NonNull
  public final AppCompatTextView title;

  public HomeBlockTripOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView moreTrip,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.moreTrip = moreTrip;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlockTripOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBlockTripOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. The manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_block_trip_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockTripOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to the ID that failed.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more_trip;
      AppCompatTextView moreTrip = ViewBindings.findChildViewById(rootView, id);
      if (moreTrip == null) {
        break missingId;
      }

      // Checked last: if the list and tv_more_trip are found but tv_title is missing, the
      // exception names R.id.tv_title.
      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new HomeBlockTripOrderBinding((ConstraintLayout) rootView, recyclerView, moreTrip,
          title);
    }
    // Reached only through a break; getResourceName turns the failing ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
