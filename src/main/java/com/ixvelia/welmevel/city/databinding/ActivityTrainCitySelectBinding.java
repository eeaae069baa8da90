/*
 * Binds the train city-selection screen layout to typed view references: the search field and
 * clear icon, a location block with loading and failure texts, history, hot-city and search-result
 * lists, the switch row and the empty state. inflate builds the tree from
 * activity_train_city_select and passes its root to bind. bind resolves each required id in a
 * fixed order and, once all are found, hands them to the constructor. The first id that cannot be
 * found ends the chain, and bind throws a NullPointerException carrying that id's resource name.
 * Callers therefore either get a binding with every field set or an exception, never a partly
 * filled object.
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
 * All fields are final and assigned exactly once, so the references stay tied to the tree that was
 * bound.
 */
public final class ActivityTrainCitySelectBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts its argument to ConstraintLayout, so that must be the root
   * element's type.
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

  /**
   * Typed as ConstraintLayout, and bind requires a view of that id to be present.
   */
  @NonNull
  public final ConstraintLayout llLocation;

  @NonNull
  public final ProgressBar locationLoading;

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
  public final AppCompatTextView tvLocationFail;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final View viewSearchBg;

  /**
   * Copies each argument into its field with no validation. Only bind confirms that these views
   * exist and belong to one tree.
   */
  public ActivityTrainCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivHistoryClear,
      @NonNull AppCompatImageView ivLocationLeft, @NonNull AppCompatImageView ivLocationRight,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout llLocation,
      @NonNull ProgressBar locationLoading, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvHotCity, @NonNull RecyclerView rvSearchResult,
      @NonNull ProgressBar searchLoading, @NonNull ConstraintLayout switchLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvEmptyHint, @NonNull AppCompatTextView tvHistory,
      @NonNull AppCompatTextView tvHotCity, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvLocationFail, @NonNull AppCompatTextView tvSwitch,
      @NonNull View viewSearchBg) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivLocationLeft = ivLocationLeft;
    this.ivLocationRight = ivLocationRight;
    this.ivSearch = ivSearch;
    this.llLocation = llLocation;
    this.locationLoading = locationLoading;
    this.rvHistory = rvHistory;
    this.rvHotCity = rvHotCity;
    this.rvSearchResult = rvSearchResult;
    this.searchLoading = searchLoading;
    this.switchLayout = switchLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpty = tvEmpty;
    this.tvEmptyHint = tvEmptyHint;
    this.tvHistory = tvHistory;
    this.tvHotCity = tvHotCity;
    this.tvLocation = tvLocation;
    this.tvLocationFail = tvLocationFail;
    this.tvSwitch = tvSwitch;
    this.viewSearchBg = viewSearchBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Hands back the view passed to bind, the one a caller attaches to a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityTrainCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and has no container
    // layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false prevents
    // automatic attachment. Attaching is instead decided by the flag below.
    View root = inflater.inflate(R.layout.activity_train_city_select, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed lookup throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrainCitySelectBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a failed lookup it still names the view that
    // was not found, and the throw below uses it.
    int id;
    // Any break missingId leaves this block and skips the return, so control reaches the throw
    // only on the first failed lookup.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById looks through the views below rootView for a match and returns null when
      // there is none.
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

      // Checked only for presence. Nothing stores the result, but a missing iv_empty still aborts
      // bind, as do missing iv_switch and nested_scroll_view further on.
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

      // Unlike most lookups here, the result is kept in a field, which makes ll_location part of
      // what every caller can reach.
      id = R.id.ll_location;
      ConstraintLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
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

      // Same rule as the other steps: id is assigned before the lookup, so if tv_location_fail is
      // absent, the error names it and not an earlier view.
      id = R.id.tv_location_fail;
      AppCompatTextView tvLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationFail == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      AppCompatTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Declared as plain View, so whatever view type carries this id passes without a type
      // failure.
      id = R.id.view_search_bg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // Reached only after every lookup above produced a view. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view message.
      return new ActivityTrainCitySelectBinding((ConstraintLayout) rootView, emptyView, etSearch,
          ivClear, ivHistoryClear, ivLocationLeft, ivLocationRight, ivSearch, llLocation,
          locationLoading, rvHistory, rvHotCity, rvSearchResult, searchLoading, switchLayout,
          toolbar, toolbarTitle, tvEmpty, tvEmptyHint, tvHistory, tvHotCity, tvLocation,
          tvLocationFail, tvSwitch, viewSearchBg);
    }
    // Turns the numeric id into its package:type/entry name. For example, a layout lacking
    // search_loading gets this far with id equal to R.id.search_loading, and the text ends in
    // id/search_loading.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the earliest missing view in the lookup order, since no later lookup is
    // attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
