/*
 * Connects the flight city picker layout to typed view references: inflate builds the view tree
 * from the layout resource, then bind looks up each required child by resource id and hands the
 * found views to the constructor, which stores them in public fields for screen code to read. bind
 * stops at the first absent id and throws a NullPointerException that names it, so a binding
 * returned by bind never holds null in a constructor-set field. ivSwitch is the only field that is
 * not final and not a constructor argument; bind assigns it after construction.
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
import com.ixvelia.welmevel.widget.ColorfulTextView;

/**
 * Each instance belongs to one inflated view tree; because the fields other than ivSwitch are
 * final, pointing at a different tree means calling bind again on that root.
 */
public final class ActivityFlightCitySelectBinding implements ViewBinding {
  /**
   * The outer view of the layout; bind casts its argument to ConstraintLayout before storing it
   * here, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is empty_view, so the field name and the layout id do not match;
   * search the layout for empty_view, not emptyLayout.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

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
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout llLocation;

  @NonNull
  public final ProgressBar locationLoading;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvNearbyAirport;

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
  public final ColorfulTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvLocationFail;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final View viewLocationLine;

  @NonNull
  public final View viewSearchBg;

  // The history show-more arrow: bind finds iv_switch, and the picker swaps its image.
  @NonNull
  public AppCompatImageView ivSwitch;

  /**
   * Stores references only and checks nothing for null; bind is the path that guarantees every
   * argument is non-null, and ivSwitch is not among the parameters.
   */
  public ActivityFlightCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivHistoryClear,
      @NonNull AppCompatImageView ivLocationLeft, @NonNull AppCompatImageView ivLocationRight,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout llLocation, @NonNull ProgressBar locationLoading,
      @NonNull ConstraintLayout moreLayout, @NonNull RecyclerView rvGroup,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvNearbyAirport,
      @NonNull RecyclerView rvSearchResult, @NonNull ProgressBar searchLoading,
      @NonNull ConstraintLayout switchLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvEmptyHint, @NonNull AppCompatTextView tvHistory,
      @NonNull ColorfulTextView tvLocation, @NonNull AppCompatTextView tvLocationFail,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvSwitch,
      @NonNull View viewLocationLine, @NonNull View viewSearchBg) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivLocationLeft = ivLocationLeft;
    this.ivLocationRight = ivLocationRight;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.llLocation = llLocation;
    this.locationLoading = locationLoading;
    this.moreLayout = moreLayout;
    this.rvGroup = rvGroup;
    this.rvHistory = rvHistory;
    this.rvNearbyAirport = rvNearbyAirport;
    this.rvSearchResult = rvSearchResult;
    this.searchLoading = searchLoading;
    this.switchLayout = switchLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpty = tvEmpty;
    this.tvEmptyHint = tvEmptyHint;
    this.tvHistory = tvHistory;
    this.tvLocation = tvLocation;
    this.tvLocationFail = tvLocationFail;
    this.tvMore = tvMore;
    this.tvSwitch = tvSwitch;
    this.viewLocationLine = viewLocationLine;
    this.viewSearchBg = viewSearchBg;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until something adds it to one.
   */
  @NonNull
  public static ActivityFlightCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called with no check
   * and throws NullPointerException on null.
   */
  @NonNull
  public static ActivityFlightCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout params suited to the parent without
    // attaching, and makes it return the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_flight_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated layout lacks any id that bind requires.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, in a fixed order and stops at the
   * first id it cannot find.
   */
  @NonNull
  public static ActivityFlightCitySelectBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A labeled block: any break jumps past the construction to the error path below, while a full
    // run returns from inside the block.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than yielding null.
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Because lookups run in this fixed order, if both et_search and tv_more are absent the
      // error names et_search, the one checked first.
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

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Checked like the others, so a missing iv_switch aborts bind before the constructor runs;
      // the found view waits in this local until after construction.
      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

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

      id = R.id.more_layout;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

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

      id = R.id.rv_nearby_airport;
      RecyclerView rvNearbyAirport = ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyAirport == null) {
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

      // The one lookup of a project widget type: the view with id tv_location must be a
      // ColorfulTextView or the assignment throws ClassCastException.
      id = R.id.tv_location;
      ColorfulTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_fail;
      AppCompatTextView tvLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationFail == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      AppCompatTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.view_location_line;
      View viewLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationLine == null) {
        break missingId;
      }

      id = R.id.view_search_bg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above; the cast needs the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      ActivityFlightCitySelectBinding binding = new ActivityFlightCitySelectBinding((ConstraintLayout) rootView, emptyLayout, etSearch,
          ivClear, ivHistoryClear, ivLocationLeft, ivLocationRight, ivMore, ivSearch, llLocation,
          locationLoading, moreLayout, rvGroup, rvHistory, rvNearbyAirport, rvSearchResult,
          searchLoading, switchLayout, toolbar, toolbarTitle, tvEmpty, tvEmptyHint, tvHistory,
          tvLocation, tvLocationFail, tvMore, tvSwitch, viewLocationLine, viewSearchBg);
      // Needed because the constructor has no ivSwitch parameter; leaving this line out would
      // leave the field null on every binding bind returns.
      binding.ivSwitch = ivSwitch;
      return binding;
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name, so a missing tv_switch is reported as its name ending in id/tv_switch instead of as a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
