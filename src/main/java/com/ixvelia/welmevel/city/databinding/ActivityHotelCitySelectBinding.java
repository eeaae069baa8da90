/*
 * Binds the hotel city-selection screen layout to typed view references, so screen code can reach
 * its views without calling findViewById itself. These include the search field, location row,
 * history, hot-city, group and search-result lists, the two progress bars and the empty state.
 * Either inflate overload builds the tree from activity_hotel_city_select and hands the root to
 * bind. bind looks up each required child by id in a fixed order and passes the found views to the
 * constructor. If any id is absent, bind stops at that id and throws a NullPointerException naming
 * it, so a binding instance only exists after every lookup succeeded.
 */
package com.ixvelia.welmevel.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.city.R;

/**
 * Holder whose fields are all final and set once by the constructor, so a binding always points at
 * the same views for its whole life.
 */
public final class ActivityHotelCitySelectBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to this type, so the layout's
   * root element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivHistoryClear;

  @NonNull
  public final AppCompatImageView ivLocationLeft;

  @NonNull
  public final AppCompatImageView ivLocationRight;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ProgressBar locationLoading;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHotCity;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvHotCity;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final View viewSearchBg;

  /**
   * Stores the views exactly as given, without any check. bind is what guarantees each argument
   * came from the same inflated tree, so code that calls this directly has to supply that itself.
   */
  public ActivityHotelCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivHistoryClear,
      @NonNull AppCompatImageView ivLocationLeft, @NonNull AppCompatImageView ivLocationRight,
      @NonNull AppCompatImageView ivSearch, @NonNull ProgressBar locationLoading,
      @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvHotCity, @NonNull RecyclerView rvSearchResult,
      @NonNull ProgressBar searchLoading, @NonNull ConstraintLayout switchLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvEmptyHint,
      @NonNull AppCompatTextView tvHistory, @NonNull AppCompatTextView tvHotCity,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvSwitch,
      @NonNull View viewSearchBg) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivLocationLeft = ivLocationLeft;
    this.ivLocationRight = ivLocationRight;
    this.ivSearch = ivSearch;
    this.locationLoading = locationLoading;
    this.rvGroup = rvGroup;
    this.rvHistory = rvHistory;
    this.rvHotCity = rvHotCity;
    this.rvSearchResult = rvSearchResult;
    this.searchLoading = searchLoading;
    this.switchLayout = switchLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAddress = tvAddress;
    this.tvEmpty = tvEmpty;
    this.tvEmptyHint = tvEmptyHint;
    this.tvHistory = tvHistory;
    this.tvHotCity = tvHotCity;
    this.tvLocation = tvLocation;
    this.tvSwitch = tvSwitch;
    this.viewSearchBg = viewSearchBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same view bind was given, which is the one to attach or set as content.
    return rootView;
  }

  @NonNull
  public static ActivityHotelCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // The false keeps the inflater from attaching it, because attaching is handled by the next
    // step.
    View root = inflater.inflate(R.layout.activity_hotel_city_select, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added to parent, so a missing id throws while the
    // view stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityHotelCitySelectBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, control leaves the block with
    // id still set to that view, and the error message below is built from it.
    int id;
    // Labeled block: every break missingId skips the return and falls through to the throw, so the
    // lookups form an ordered chain that stops at the first absent view.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the views under rootView for this id and yields null when none
      // matches. That null is the only signal the chain tests.
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Looked up only to confirm it exists. No field keeps it, yet its absence still makes bind
      // throw, like the iv_switch and nested_scroll_view lookups below.
      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      AppCompatImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.iv_location_left;
      AppCompatImageView ivLocationLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLeft == null) {
        break missingId;
      }

      id = R.id.iv_location_right;
      AppCompatImageView ivLocationRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationRight == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.location_loading;
      ProgressBar locationLoading = ViewBindings.findChildViewById(rootView, id);
      if (locationLoading == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Each step repeats the same pattern: set id first, then look up, so a failure always
      // reports the id of the view that was not found.
      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_hot_city;
      RecyclerView rvHotCity = ViewBindings.findChildViewById(rootView, id);
      if (rvHotCity == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_loading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      AppCompatTextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot_city;
      AppCompatTextView tvHotCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCity == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      AppCompatTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id is accepted without a cast
      // failure.
      id = R.id.view_search_bg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes rootView is a
      // ConstraintLayout, and any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityHotelCitySelectBinding((ConstraintLayout) rootView, emptyView, etSearch,
          ivClear, ivHistoryClear, ivLocationLeft, ivLocationRight, ivSearch, locationLoading,
          rvGroup, rvHistory, rvHotCity, rvSearchResult, searchLoading, switchLayout, toolbar,
          toolbarTitle, tvAddress, tvEmpty, tvEmptyHint, tvHistory, tvHotCity, tvLocation, tvSwitch,
          viewSearchBg);
    }
    // getResourceName returns the full package:type/entry form. For example, if et_search is
    // absent, empty_view was found first, id still holds R.id.et_search, and the message ends in
    // id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups after it never run. Restoring one
    // id can therefore expose the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
