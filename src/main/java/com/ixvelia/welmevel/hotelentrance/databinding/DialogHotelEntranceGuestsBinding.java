/*
 * Holds typed references to the views of the dialog_hotel_entrance_guests layout: plain views,
 * image views and text views named for adult and child rows, plus age texts, a title, a done
 * button and several plain views. The two inflate methods both end in bind, which looks up 25 ids
 * under the root in alphabetical order and stops at the first one missing, throwing a
 * NullPointerException that names it. When all are present the constructor stores 23 of them plus
 * the root, and getRoot returns that root.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hotelentrance.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class DialogHotelEntranceGuestsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller; the same holds
   * for the other plain View fields.
   */
  @NonNull
  public final View adultMinusClick;

  @NonNull
  public final View adultPlusClick;

  @NonNull
  public final FleTextView btnDone;

  @NonNull
  public final View childMinusClick;

  @NonNull
  public final View childPlusClick;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatImageView ivAdultMinus;

  @NonNull
  public final AppCompatImageView ivAdultPlus;

  @NonNull
  public final AppCompatImageView ivChildMinus;

  @NonNull
  public final AppCompatImageView ivChildPlus;

  @NonNull
  public final AppCompatTextView tvAdult;

  @NonNull
  public final AppCompatTextView tvAdultCount;

  @NonNull
  public final AppCompatTextView tvAdultHint;

  @NonNull
  public final AppCompatTextView tvAgeHint;

  @NonNull
  public final AppCompatTextView tvAgeTitle;

  @NonNull
  public final AppCompatTextView tvChild;

  @NonNull
  public final AppCompatTextView tvChildCount;

  @NonNull
  public final AppCompatTextView tvChildHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewAdult;

  @NonNull
  public final View viewChild;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineChild;

  /**
   * Parameters come in the same alphabetical order in which bind finds them; swapping two of one
   * type, such as the four AppCompatImageView arguments, would still compile yet bind the wrong
   * views.
   */
  public DialogHotelEntranceGuestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adultMinusClick, @NonNull View adultPlusClick, @NonNull FleTextView btnDone,
      @NonNull View childMinusClick, @NonNull View childPlusClick,
      @NonNull LinearLayoutCompat itemLayout, @NonNull AppCompatImageView ivAdultMinus,
      @NonNull AppCompatImageView ivAdultPlus, @NonNull AppCompatImageView ivChildMinus,
      @NonNull AppCompatImageView ivChildPlus, @NonNull AppCompatTextView tvAdult,
      @NonNull AppCompatTextView tvAdultCount, @NonNull AppCompatTextView tvAdultHint,
      @NonNull AppCompatTextView tvAgeHint, @NonNull AppCompatTextView tvAgeTitle,
      @NonNull AppCompatTextView tvChild, @NonNull AppCompatTextView tvChildCount,
      @NonNull AppCompatTextView tvChildHint, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewAdult, @NonNull View viewChild, @NonNull View viewLine,
      @NonNull View viewLineChild) {
    this.rootView = rootView;
    this.adultMinusClick = adultMinusClick;
    this.adultPlusClick = adultPlusClick;
    this.btnDone = btnDone;
    this.childMinusClick = childMinusClick;
    this.childPlusClick = childPlusClick;
    this.itemLayout = itemLayout;
    this.ivAdultMinus = ivAdultMinus;
    this.ivAdultPlus = ivAdultPlus;
    this.ivChildMinus = ivChildMinus;
    this.ivChildPlus = ivChildPlus;
    this.tvAdult = tvAdult;
    this.tvAdultCount = tvAdultCount;
    this.tvAdultHint = tvAdultHint;
    this.tvAgeHint = tvAgeHint;
    this.tvAgeTitle = tvAgeTitle;
    this.tvChild = tvChild;
    this.tvChildCount = tvChildCount;
    this.tvChildHint = tvChildHint;
    this.tvTitle = tvTitle;
    this.viewAdult = viewAdult;
    this.viewChild = viewChild;
    this.viewLine = viewLine;
    this.viewLineChild = viewLineChild;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and never attaches it.
   */
  @NonNull
  public static DialogHotelEntranceGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotelEntranceGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens next and only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_hotel_entrance_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so a missing id throws after the root is already inside parent.
    return bind(root);
  }

  /**
   * Every lookup searches below rootView; the view passed in is itself checked only by the cast at
   * the end.
   */
  @NonNull
  public static DialogHotelEntranceGuestsBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried alphabetically by resource name, so with several absent, the first in that
      // order is the one reported.
      id = R.id.adult_minus_click;
      View adultMinusClick = ViewBindings.findChildViewById(rootView, id);
      if (adultMinusClick == null) {
        break missingId;
      }

      id = R.id.adult_plus_click;
      View adultPlusClick = ViewBindings.findChildViewById(rootView, id);
      if (adultPlusClick == null) {
        break missingId;
      }

      id = R.id.btn_done;
      FleTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.child_minus_click;
      View childMinusClick = ViewBindings.findChildViewById(rootView, id);
      if (childMinusClick == null) {
        break missingId;
      }

      id = R.id.child_plus_click;
      View childPlusClick = ViewBindings.findChildViewById(rootView, id);
      if (childPlusClick == null) {
        break missingId;
      }

      // icon_top must be present for bind to succeed though no field keeps it; nested_scroll_view
      // below is handled the same way.
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayoutCompat itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_adult_minus;
      AppCompatImageView ivAdultMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivAdultMinus == null) {
        break missingId;
      }

      id = R.id.iv_adult_plus;
      AppCompatImageView ivAdultPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivAdultPlus == null) {
        break missingId;
      }

      id = R.id.iv_child_minus;
      AppCompatImageView ivChildMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivChildMinus == null) {
        break missingId;
      }

      id = R.id.iv_child_plus;
      AppCompatImageView ivChildPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivChildPlus == null) {
        break missingId;
      }

      // Required but not stored, like icon_top.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_adult;
      AppCompatTextView tvAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tv_adult_count;
      AppCompatTextView tvAdultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultCount == null) {
        break missingId;
      }

      id = R.id.tv_adult_hint;
      AppCompatTextView tvAdultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultHint == null) {
        break missingId;
      }

      id = R.id.tv_age_hint;
      AppCompatTextView tvAgeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeHint == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      AppCompatTextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_child;
      AppCompatTextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_child_count;
      AppCompatTextView tvChildCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCount == null) {
        break missingId;
      }

      id = R.id.tv_child_hint;
      AppCompatTextView tvChildHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChildHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_adult;
      View viewAdult = ViewBindings.findChildViewById(rootView, id);
      if (viewAdult == null) {
        break missingId;
      }

      id = R.id.view_child;
      View viewChild = ViewBindings.findChildViewById(rootView, id);
      if (viewChild == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_child;
      View viewLineChild = ViewBindings.findChildViewById(rootView, id);
      if (viewLineChild == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DialogHotelEntranceGuestsBinding((ConstraintLayout) rootView, adultMinusClick,
          adultPlusClick, btnDone, childMinusClick, childPlusClick, itemLayout, ivAdultMinus,
          ivAdultPlus, ivChildMinus, ivChildPlus, tvAdult, tvAdultCount, tvAdultHint, tvAgeHint,
          tvAgeTitle, tvChild, tvChildCount, tvChildHint, tvTitle, viewAdult, viewChild, viewLine,
          viewLineChild);
    }
    // id still holds the failing id; if, say, every id through tv_child_count is found but
    // tv_child_hint is not, the message ends with the name getResourceName gives for
    // tv_child_hint, in the form package:id/tv_child_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with absent
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
