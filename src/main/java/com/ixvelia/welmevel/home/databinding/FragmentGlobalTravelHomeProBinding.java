/*
 * Holds typed references to the root ConstraintLayout of fragment_global_travel_home_pro and six
 * of its child views, so callers do not repeat ID lookups. Both inflate overloads end in bind.
 * bind finds each required child by ID in a fixed order, then either builds the holder or throws
 * an exception naming the first ID it could not find. The fields are final, so a holder never
 * changes after construction, and getRoot returns the root ConstraintLayout.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.widget.CustomBGRecyclerView;

public final class FragmentGlobalTravelHomeProBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeBlockSearchViewContainer;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final AppCompatImageView ivBgHolder;

  @NonNull
  public final CustomBGRecyclerView recyclerView;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final LinearLayoutCompat stickContainer;

  public FragmentGlobalTravelHomeProBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeBlockSearchViewContainer,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull AppCompatImageView ivBgHolder,
      @NonNull CustomBGRecyclerView recyclerView, @NonNull FrameLayout statusView,
      @NonNull LinearLayoutCompat stickContainer) {
    this.rootView = rootView;
    this.homeBlockSearchViewContainer = homeBlockSearchViewContainer;
    this.homeRefreshLayout = homeRefreshLayout;
    this.ivBgHolder = ivBgHolder;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.stickContainer = stickContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalTravelHomeProBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so no parent-derived layout params are created and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalTravelHomeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent. A
    // non-null parent still supplies layout params, and attachment is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_global_travel_home_pro, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalTravelHomeProBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, and the error message below reports that ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if the search container
      // and refresh layout are found but iv_bg_holder is not, the break leaves id at
      // R.id.iv_bg_holder.
      id = R.id.home_block_search_view_container;
      FrameLayout homeBlockSearchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeBlockSearchViewContainer == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg_holder;
      AppCompatImageView ivBgHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHolder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CustomBGRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.stick_container;
      LinearLayoutCompat stickContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of any other type
      // fails here with ClassCastException.
      return new FragmentGlobalTravelHomeProBinding((ConstraintLayout) rootView,
          homeBlockSearchViewContainer, homeRefreshLayout, ivBgHolder, recyclerView, statusView,
          stickContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
