/*
 * Binds the train entrance activity layout to typed fields: inflate builds the view tree from
 * R.layout.activity_train_entrance, optionally adds it to a parent and passes it to bind. bind
 * looks up each required child by id under the root, stops at the first one not found and throws
 * with that id's resource name; otherwise it builds the binding. Callers then reach the widgets
 * through the final fields and use getRoot as the screen's view.
 */
package com.ixvelia.welmevel.trainentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.trainentrance.R;
import com.ixvelia.welmevel.widget.ArrowTextView;
import com.ixvelia.welmevel.widget.FleTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityTrainEntranceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, and getRoot
   * returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When the binding comes from bind, this and the other public fields each hold the view found
   * under rootView for the matching id.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FleTextView btnSearch;

  @NonNull
  public final CardView cvSwitch;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final LinearLayoutCompat layoutDiscount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvBusinessDesc;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final ArrowTextView tvStack;

  /**
   * These three are kept as plain View, so callers get only the base View API for the arrival,
   * date-time and departure areas.
   */
  @NonNull
  public final View viewArrival;

  @NonNull
  public final View viewDateTime;

  @NonNull
  public final View viewDeparture;

  /**
   * Stores the views as given without any check; bind is the path that ensures they were found.
   * Some ids bind requires, such as toolbar_title and tv_interval, have no parameter here.
   */
  public ActivityTrainEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FleTextView btnSearch, @NonNull CardView cvSwitch,
      @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView ivRadio,
      @NonNull AppCompatImageView ivSwitch, @NonNull LinearLayoutCompat layoutDiscount,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvArrival,
      @NonNull AppCompatTextView tvBusinessDesc, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDeparture, @NonNull AppCompatTextView tvRadio,
      @NonNull ArrowTextView tvStack, @NonNull View viewArrival, @NonNull View viewDateTime,
      @NonNull View viewDeparture) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSearch = btnSearch;
    this.cvSwitch = cvSwitch;
    this.indicator = indicator;
    this.ivRadio = ivRadio;
    this.ivSwitch = ivSwitch;
    this.layoutDiscount = layoutDiscount;
    this.toolbar = toolbar;
    this.tvArrival = tvArrival;
    this.tvBusinessDesc = tvBusinessDesc;
    this.tvDateTime = tvDateTime;
    this.tvDeparture = tvDeparture;
    this.tvRadio = tvRadio;
    this.tvStack = tvStack;
    this.viewArrival = viewArrival;
    this.viewDateTime = viewDateTime;
    this.viewDeparture = viewDeparture;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed to the constructor, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityTrainEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated from a parent for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the parent, if any, still supplies layout
    // params. The addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_train_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so an inflated tree lacking a required child throws here.
    return bind(root);
  }

  @NonNull
  public static ActivityTrainEntranceBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one ends the block
    int id;
    // The label lets each failed lookup jump past the return straight to the throw, with id still
    // holding the id that failed.
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view; e.g. if
      // btn_search is not found, id equals R.id.btn_search and the message names that resource.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_search;
      FleTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // card_view is only checked for presence; the found view is not stored in the binding.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv_switch;
      CardView cvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cvSwitch == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // iv_arrival, iv_calendar and iv_departure must exist but, unlike iv_radio and iv_switch,
      // are not kept as fields.
      id = R.id.iv_arrival;
      AppCompatImageView ivArrival = ViewBindings.findChildViewById(rootView, id);
      if (ivArrival == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_departure;
      AppCompatImageView ivDeparture = ViewBindings.findChildViewById(rootView, id);
      if (ivDeparture == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      AppCompatImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_discount;
      LinearLayoutCompat layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      // layout_toolbar and toolbar_title are required, yet only toolbar becomes a field.
      id = R.id.layout_toolbar;
      LinearLayoutCompat layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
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

      id = R.id.tv_arrival;
      AppCompatTextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tv_business_desc;
      AppCompatTextView tvBusinessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDesc == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_departure;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      // tv_interval is checked for presence only and not passed to the constructor.
      id = R.id.tv_interval;
      AppCompatTextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_radio;
      AppCompatTextView tvRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvRadio == null) {
        break missingId;
      }

      id = R.id.tv_stack;
      ArrowTextView tvStack = ViewBindings.findChildViewById(rootView, id);
      if (tvStack == null) {
        break missingId;
      }

      id = R.id.view_arrival;
      View viewArrival = ViewBindings.findChildViewById(rootView, id);
      if (viewArrival == null) {
        break missingId;
      }

      id = R.id.view_date_time;
      View viewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTime == null) {
        break missingId;
      }

      id = R.id.view_departure;
      View viewDeparture = ViewBindings.findChildViewById(rootView, id);
      if (viewDeparture == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityTrainEntranceBinding((ConstraintLayout) rootView, banner, btnSearch,
          cvSwitch, indicator, ivRadio, ivSwitch, layoutDiscount, toolbar, tvArrival,
          tvBusinessDesc, tvDateTime, tvDeparture, tvRadio, tvStack, viewArrival, viewDateTime,
          viewDeparture);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
