/*
 * Binds one passenger row, holding name, ID type and ID number texts plus a separating line, to
 * typed fields. inflate builds R.layout.item_order_passenger and hands the root to bind. bind
 * looks up four children in turn and either builds the binding from all of them or throws on the
 * first missing ID.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;

public final class ItemOrderPassengerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView passengerIdNo;

  @NonNull
  public final AppCompatTextView passengerIdType;

  @NonNull
  public final AppCompatTextView passengerName;

  @NonNull
  public final View lineBetween;

  /**
   * Three AppCompatTextView parameters come in a row and bind passes them by position. Swapping
   * passengerIdNo and passengerIdType, for example, compiles but shows each value in the other's
   * view.
   */
  public ItemOrderPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView passengerIdNo, @NonNull AppCompatTextView passengerIdType,
      @NonNull AppCompatTextView passengerName, @NonNull View lineBetween) {
    this.rootView = rootView;
    this.passengerIdNo = passengerIdNo;
    this.passengerIdType = passengerIdType;
    this.passengerName = passengerName;
    this.lineBetween = lineBetween;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind. The
    // parent only supplies layout params, and attaching with a null parent throws on the next
    // line.
    View root = inflater.inflate(R.layout.item_order_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the row's root, because it is cast to ConstraintLayout once all lookups pass.
   */
  @NonNull
  public static ItemOrderPassengerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_passenger_id_no;
      AppCompatTextView passengerIdNo = ViewBindings.findChildViewById(rootView, id);
      if (passengerIdNo == null) {
        break missingId;
      }

      id = R.id.tv_passenger_id_type;
      AppCompatTextView passengerIdType = ViewBindings.findChildViewById(rootView, id);
      if (passengerIdType == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      // The separator is the last required lookup. Without it, bind throws even though all three
      // text views were found.
      id = R.id.v_line_between;
      View lineBetween = ViewBindings.findChildViewById(rootView, id);
      if (lineBetween == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ItemOrderPassengerBinding((ConstraintLayout) rootView, passengerIdNo,
          passengerIdType, passengerName, lineBetween);
    }
    // The message names the ID left in id by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
