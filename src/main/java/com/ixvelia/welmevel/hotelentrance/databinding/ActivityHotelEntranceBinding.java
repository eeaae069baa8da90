/*
 * Binds the views of the activity_hotel_entrance layout to typed final fields so callers reach
 * them without their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up 32 ids under the root in a fixed order, and the first id that comes back null
 * stops the search and is reported by name in a NullPointerException. Only when every lookup
 * succeeds is the constructor called, keeping 26 of the found views plus the root, which getRoot
 * then returns.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

import com.ixvelia.welmevel.hotelentrance.R;
import com.ixvelia.welmevel.member.view.MemberRightsView;
import com.ixvelia.welmevel.widget.ArrowTextView;
import com.ixvelia.welmevel.widget.FleTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Instances cannot change: every field is final and set once by the constructor, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class ActivityHotelEntranceBinding implements ViewBinding {
  /**
   * The root of the layout, and the object getRoot returns; bind gets it by casting the view
   * passed in, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FleTextView btnSearch;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final AppCompatImageView ivDiscount;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayoutCompat layoutDiscount;

  @NonNull
  public final LinearLayoutCompat llDiscount;

  @NonNull
  public final LinearLayoutCompat llPerson;

  @NonNull
  public final ProgressBar locationLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAdult;

  @NonNull
  public final AppCompatTextView tvAdultDesc;

  @NonNull
  public final AppCompatTextView tvChild;

  @NonNull
  public final AppCompatTextView tvChildDesc;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvNight;

  @NonNull
  public final ArrowTextView tvStack;

  @NonNull
  public final AppCompatTextView tvStarFilter;

  @NonNull
  public final View viewAddress;

  @NonNull
  public final MemberRightsView viewMember;

  @NonNull
  public final View viewPerson;

  @NonNull
  public final View viewPriceStar;

  @NonNull
  public final View viewTime;

  public ActivityHotelEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FleTextView btnSearch, @NonNull RectangleIndicator indicator,
      @NonNull AppCompatImageView ivDiscount, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayoutCompat layoutDiscount, @NonNull LinearLayoutCompat llDiscount,
      @NonNull LinearLayoutCompat llPerson, @NonNull ProgressBar locationLoading,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAdult,
      @NonNull AppCompatTextView tvAdultDesc, @NonNull AppCompatTextView tvChild,
      @NonNull AppCompatTextView tvChildDesc, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvNight,
      @NonNull ArrowTextView tvStack, @NonNull AppCompatTextView tvStarFilter,
      @NonNull View viewAddress, @NonNull MemberRightsView viewMember, @NonNull View viewPerson,
      @NonNull View viewPriceStar, @NonNull View viewTime) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSearch = btnSearch;
    this.indicator = indicator;
    this.ivDiscount = ivDiscount;
    this.ivLocation = ivLocation;
    this.layoutDiscount = layoutDiscount;
    this.llDiscount = llDiscount;
    this.llPerson = llPerson;
    this.locationLoading = locationLoading;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAddress = tvAddress;
    this.tvAdult = tvAdult;
    this.tvAdultDesc = tvAdultDesc;
    this.tvChild = tvChild;
    this.tvChildDesc = tvChildDesc;
    this.tvDateTime = tvDateTime;
    this.tvDiscount = tvDiscount;
    this.tvNight = tvNight;
    this.tvStack = tvStack;
    this.tvStarFilter = tvStarFilter;
    this.viewAddress = viewAddress;
    this.viewMember = viewMember;
    this.viewPerson = viewPerson;
    this.viewPriceStar = viewPriceStar;
    this.viewTime = viewTime;
  }

  /**
   * Hands back the same object held in rootView, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the tree is built with no parent, so the root
   * gets no layout parameters from one and is attached nowhere.
   */
  @NonNull
  public static ActivityHotelEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout parameters for the root, while
   * attaching is left to the next step; attachToParent true therefore needs a non-null parent,
   * since the code calls parent.addView itself.
   */
  @NonNull
  public static ActivityHotelEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hotel_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing id still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout: every id is searched below it, and it is cast
   * to ConstraintLayout at the end.
   */
  @NonNull
  public static ActivityHotelEntranceBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their resource names, so when several are absent
      // the one reported is the earliest in that order.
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

      // card_view must be present for bind to succeed, but no field keeps it; the same holds for
      // iv_calendar, iv_filter, iv_person, layout_toolbar and tv_interval below.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      AppCompatImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_person;
      AppCompatImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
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

      id = R.id.ll_discount;
      LinearLayoutCompat llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayoutCompat llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.location_loading;
      ProgressBar locationLoading = ViewBindings.findChildViewById(rootView, id);
      if (locationLoading == null) {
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

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // Checked like card_view: required for bind to succeed, yet not passed to the constructor.
      id = R.id.tv_interval;
      AppCompatTextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_night;
      AppCompatTextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tv_stack;
      ArrowTextView tvStack = ViewBindings.findChildViewById(rootView, id);
      if (tvStack == null) {
        break missingId;
      }

      id = R.id.tv_star_filter;
      AppCompatTextView tvStarFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvStarFilter == null) {
        break missingId;
      }

      id = R.id.view_address;
      View viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.view_member;
      MemberRightsView viewMember = ViewBindings.findChildViewById(rootView, id);
      if (viewMember == null) {
        break missingId;
      }

      id = R.id.view_person;
      View viewPerson = ViewBindings.findChildViewById(rootView, id);
      if (viewPerson == null) {
        break missingId;
      }

      id = R.id.view_price_star;
      View viewPriceStar = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceStar == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned non-null; the cast throws ClassCastException if
      // the root is some other view type.
      return new ActivityHotelEntranceBinding((ConstraintLayout) rootView, banner, btnSearch,
          indicator, ivDiscount, ivLocation, layoutDiscount, llDiscount, llPerson, locationLoading,
          toolbar, toolbarTitle, tvAddress, tvAdult, tvAdultDesc, tvChild, tvChildDesc, tvDateTime,
          tvDiscount, tvNight, tvStack, tvStarFilter, viewAddress, viewMember, viewPerson,
          viewPriceStar, viewTime);
    }
    // id still holds the first missing id; for example, if every view up to tv_night is found and
    // tv_night is not, getResourceName gives its full name in the form package:id/tv_night, and
    // that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with absent
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
