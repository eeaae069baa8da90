/*
 * Gives typed access to the views of the passenger dialog layout, which has matching minus and
 * plus views, icons, labels, hints and count texts for adults and for children, along with a
 * title, a done button and a few plain views. inflate creates
 * R.layout.dialog_flight_entrance_passenger and passes its root to bind. bind looks up each
 * required id in turn and gives the found views to the constructor, which stores them. Binding
 * fails with a NullPointerException naming the first id it cannot find.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.flightentrance.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class DialogFlightEntrancePassengerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept apart from the icon in ivAdultMinus; bind requires both ids, so the layout must keep them
   * as distinct views.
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

  /**
   * Stores references only; bind is the route that guarantees each argument was actually found in
   * the layout.
   */
  public DialogFlightEntrancePassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adultMinusClick, @NonNull View adultPlusClick, @NonNull FleTextView btnDone,
      @NonNull View childMinusClick, @NonNull View childPlusClick,
      @NonNull AppCompatImageView ivAdultMinus, @NonNull AppCompatImageView ivAdultPlus,
      @NonNull AppCompatImageView ivChildMinus, @NonNull AppCompatImageView ivChildPlus,
      @NonNull AppCompatTextView tvAdult, @NonNull AppCompatTextView tvAdultCount,
      @NonNull AppCompatTextView tvAdultHint, @NonNull AppCompatTextView tvChild,
      @NonNull AppCompatTextView tvChildCount, @NonNull AppCompatTextView tvChildHint,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewAdult, @NonNull View viewChild,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.adultMinusClick = adultMinusClick;
    this.adultPlusClick = adultPlusClick;
    this.btnDone = btnDone;
    this.childMinusClick = childMinusClick;
    this.childPlusClick = childPlusClick;
    this.ivAdultMinus = ivAdultMinus;
    this.ivAdultPlus = ivAdultPlus;
    this.ivChildMinus = ivChildMinus;
    this.ivChildPlus = ivChildPlus;
    this.tvAdult = tvAdult;
    this.tvAdultCount = tvAdultCount;
    this.tvAdultHint = tvAdultHint;
    this.tvChild = tvChild;
    this.tvChildCount = tvChildCount;
    this.tvChildHint = tvChildHint;
    this.tvTitle = tvTitle;
    this.viewAdult = viewAdult;
    this.viewChild = viewChild;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlightEntrancePassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached, and the root's layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlightEntrancePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind sees the dialog's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_flight_entrance_passenger, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView,
    // before any lookup is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlightEntrancePassengerBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup, so the failure path reports the exact view that was
    // missing.
    int id;
    // A full pass through the lookups reaches the return inside this block; any null result breaks
    // out to the throw below.
    missingId: {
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

      // icon_top must exist for binding to succeed, but the view is not stored or passed to the
      // constructor.
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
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

      // The cast requires a ConstraintLayout at the layout root; any other root type raises a
      // ClassCastException here rather than the missing-id error.
      return new DialogFlightEntrancePassengerBinding((ConstraintLayout) rootView, adultMinusClick,
          adultPlusClick, btnDone, childMinusClick, childPlusClick, ivAdultMinus, ivAdultPlus,
          ivChildMinus, ivChildPlus, tvAdult, tvAdultCount, tvAdultHint, tvChild, tvChildCount,
          tvChildHint, tvTitle, viewAdult, viewChild, viewLine);
    }
    // For example, if tv_child_count is absent, id still equals R.id.tv_child_count and the
    // message ends with ":id/tv_child_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
