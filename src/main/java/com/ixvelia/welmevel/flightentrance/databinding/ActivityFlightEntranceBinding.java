/*
 * Holds typed references to the views of the flight entrance screen so callers can reach them
 * without repeated id lookups. A caller either uses inflate, which creates
 * R.layout.activity_flight_entrance and then binds it, or calls bind on a view that is already
 * inflated. bind resolves every required id under the root in a fixed order and passes the views
 * it found to the constructor, which only stores them. getRoot hands back the top
 * ConstraintLayout. If any required id cannot be found, binding stops with a NullPointerException
 * that names that id.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.flightentrance.R;
import com.ixvelia.welmevel.widget.ArrowTextView;
import com.ixvelia.welmevel.widget.FleTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot; every field is final and is set once in the constructor.
 */
public final class ActivityFlightEntranceBinding implements ViewBinding {
  /**
   * The top of the layout; bind casts the view it is given to this type, so the layout must have a
   * ConstraintLayout at its root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FleTextView btnSearch;

  @NonNull
  public final CardView cvSwitch;

  /**
   * Unlike the other fields, this is a nested binding object rather than a view; it wraps the
   * subtree found under R.id.flight_recommend_view.
   */
  @NonNull
  public final FlightEntranceFlightRecommendBinding flightRecommend;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final LinearLayoutCompat layoutDiscount;

  @NonNull
  public final LinearLayoutCompat llPerson;

  @NonNull
  public final View radioIndicator;

  @NonNull
  public final RadioButton rbOneWay;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioGroup rgRoundTrip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAdult;

  @NonNull
  public final AppCompatTextView tvAdultDesc;

  @NonNull
  public final AppCompatTextView tvArrival;

  @NonNull
  public final AppCompatTextView tvChild;

  @NonNull
  public final AppCompatTextView tvChildDesc;

  @NonNull
  public final AppCompatTextView tvDeparture;

  @NonNull
  public final AppCompatTextView tvInterval;

  @NonNull
  public final AppCompatTextView tvReturnTime;

  @NonNull
  public final AppCompatTextView tvSeat;

  @NonNull
  public final ArrowTextView tvStack;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final View viewArrival;

  @NonNull
  public final View viewDateTime;

  @NonNull
  public final View viewDeparture;

  @NonNull
  public final View viewPerson;

  @NonNull
  public final View viewRoundTrip;

  @NonNull
  public final View viewSeat;

  public ActivityFlightEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FleTextView btnSearch, @NonNull CardView cvSwitch,
      @NonNull FlightEntranceFlightRecommendBinding flightRecommend,
      @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView ivSwitch,
      @NonNull LinearLayoutCompat layoutDiscount, @NonNull LinearLayoutCompat llPerson,
      @NonNull View radioIndicator, @NonNull RadioButton rbOneWay, @NonNull RadioButton rbRound,
      @NonNull RadioGroup rgRoundTrip, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAdult,
      @NonNull AppCompatTextView tvAdultDesc, @NonNull AppCompatTextView tvArrival,
      @NonNull AppCompatTextView tvChild, @NonNull AppCompatTextView tvChildDesc,
      @NonNull AppCompatTextView tvDeparture, @NonNull AppCompatTextView tvInterval,
      @NonNull AppCompatTextView tvReturnTime, @NonNull AppCompatTextView tvSeat,
      @NonNull ArrowTextView tvStack, @NonNull AppCompatTextView tvStartTime,
      @NonNull View viewArrival, @NonNull View viewDateTime, @NonNull View viewDeparture,
      @NonNull View viewPerson, @NonNull View viewRoundTrip, @NonNull View viewSeat) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSearch = btnSearch;
    this.cvSwitch = cvSwitch;
    this.flightRecommend = flightRecommend;
    this.indicator = indicator;
    this.ivSwitch = ivSwitch;
    this.layoutDiscount = layoutDiscount;
    this.llPerson = llPerson;
    this.radioIndicator = radioIndicator;
    this.rbOneWay = rbOneWay;
    this.rbRound = rbRound;
    this.rgRoundTrip = rgRoundTrip;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAdult = tvAdult;
    this.tvAdultDesc = tvAdultDesc;
    this.tvArrival = tvArrival;
    this.tvChild = tvChild;
    this.tvChildDesc = tvChildDesc;
    this.tvDeparture = tvDeparture;
    this.tvInterval = tvInterval;
    this.tvReturnTime = tvReturnTime;
    this.tvSeat = tvSeat;
    this.tvStack = tvStack;
    this.tvStartTime = tvStartTime;
    this.viewArrival = viewArrival;
    this.viewDateTime = viewDateTime;
    this.viewDeparture = viewDeparture;
    this.viewPerson = viewPerson;
    this.viewRoundTrip = viewRoundTrip;
    this.viewSeat = viewSeat;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root that was stored at construction.
    return rootView;
  }

  @NonNull
  public static ActivityFlightEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand below, so bind always receives the
    // layout's own root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_flight_entrance, parent, false);
    // parent is nullable in the signature, but passing null together with attachToParent true
    // fails here with a NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if an id is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFlightEntranceBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested resource id, so after a break it names exactly
    // the view that was not found, and the error path after the block can report it.
    int id;
    // Each lookup either succeeds and falls through to the next one, or breaks out of this labeled
    // block. Only a complete pass reaches the return inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null when no view under rootView carries the id. The assignment
      // to Banner is an unchecked generic cast, so a view that has the right id but the wrong
      // class fails with a ClassCastException instead of the missing-id error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_search;
      FleTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The card view is looked up only to check that it exists and is not passed to the
      // constructor, yet its absence still makes bind throw. The same holds for guideline, the
      // iv_arrival, iv_calendar, iv_departure, iv_person and iv_seat icons, layout_toolbar,
      // toolbar_title and view_interval.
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

      id = R.id.flight_recommend_view;
      View flightRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (flightRecommendView == null) {
        break missingId;
      }
      // The recommend section is bound through its own binding class, with the found view as that
      // binding's root, so its children are resolved relative to flightRecommendView rather than
      // searched for here.
      FlightEntranceFlightRecommendBinding flightRecommend = FlightEntranceFlightRecommendBinding.bind(flightRecommendView);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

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

      id = R.id.iv_person;
      AppCompatImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.iv_seat;
      AppCompatImageView ivSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivSeat == null) {
        break missingId;
      }

      // Unlike the other icon lookups around it, this one is kept and stored as ivSwitch.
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

      id = R.id.layout_toolbar;
      LinearLayoutCompat layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayoutCompat llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.radio_indicator;
      View radioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (radioIndicator == null) {
        break missingId;
      }

      id = R.id.rb_one_way;
      RadioButton rbOneWay = ViewBindings.findChildViewById(rootView, id);
      if (rbOneWay == null) {
        break missingId;
      }

      id = R.id.rb_round;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rg_round_trip;
      RadioGroup rgRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (rgRoundTrip == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_adult;
      AppCompatTextView tvAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tv_adult_desc;
      AppCompatTextView tvAdultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultDesc == null) {
        break missingId;
      }

      id = R.id.tv_arrival;
      AppCompatTextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tv_child;
      AppCompatTextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_child_desc;
      AppCompatTextView tvChildDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChildDesc == null) {
        break missingId;
      }

      id = R.id.tv_departure;
      AppCompatTextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      AppCompatTextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_return_time;
      AppCompatTextView tvReturnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTime == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      AppCompatTextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_stack;
      ArrowTextView tvStack = ViewBindings.findChildViewById(rootView, id);
      if (tvStack == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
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

      // view_interval is required here but not stored; the field tvInterval comes from the
      // separate tv_interval lookup above.
      id = R.id.view_interval;
      AppCompatTextView viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      id = R.id.view_person;
      View viewPerson = ViewBindings.findChildViewById(rootView, id);
      if (viewPerson == null) {
        break missingId;
      }

      id = R.id.view_round_trip;
      View viewRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundTrip == null) {
        break missingId;
      }

      id = R.id.view_seat;
      View viewSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewSeat == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root type throws a ClassCastException here.
      return new ActivityFlightEntranceBinding((ConstraintLayout) rootView, banner, btnSearch,
          cvSwitch, flightRecommend, indicator, ivSwitch, layoutDiscount, llPerson,
          radioIndicator, rbOneWay, rbRound, rgRoundTrip, scrollView, toolbar, tvAdult,
          tvAdultDesc, tvArrival, tvChild, tvChildDesc, tvDeparture, tvInterval, tvReturnTime,
          tvSeat, tvStack, tvStartTime, viewArrival, viewDateTime, viewDeparture, viewPerson,
          viewRoundTrip, viewSeat);
    }
    // getResourceName gives the full package:type/entry form. For example, if the tv_seat lookup
    // fails, id still equals R.id.tv_seat and the message ends with ":id/tv_seat", prefixed by the
    // package that owns the resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
