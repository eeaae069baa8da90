/*
 * Binds the seat dialog layout, exposing its title, a RecyclerView and a done button. inflate
 * creates R.layout.dialog_flight_entrance_seat, and bind resolves four ids in order and stores
 * three of them. The first id that cannot be found ends binding with a NullPointerException naming
 * that id.
 */
package com.ixvelia.welmevel.flightentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.flightentrance.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class DialogFlightEntranceSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FleTextView btnDone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogFlightEntranceSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FleTextView btnDone, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlightEntranceSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlightEntranceSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so bind gets the dialog root; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_flight_entrance_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlightEntranceSeatBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block to the throw below, with id still naming the
    // lookup that failed.
    missingId: {
      id = R.id.btn_done;
      FleTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // icon_top is required for binding to succeed but is not kept in any field.
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogFlightEntranceSeatBinding((ConstraintLayout) rootView, btnDone, recyclerView,
          tvTitle);
    }
    // A missing recycler_view, for example, yields a message ending in ":id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
