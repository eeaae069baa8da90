/*
 * Gives typed access to the dialog_hotel_entrance_age_select layout's done button, title text and
 * WheelView through the same inflate-then-bind flow as the other bindings: bind checks four ids in
 * alphabetical order and throws a NullPointerException naming the first absent one.
 */
package com.ixvelia.welmevel.hotelentrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.hotelentrance.R;
import com.ixvelia.welmevel.widget.FleTextView;
import com.ixvelia.welmevel.widget.wheelview.WheelView;

public final class DialogHotelEntranceAgeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FleTextView btnDone;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WheelView wheelView;

  /**
   * Takes the three kept views plus the root; bind calls this only after proving each one was
   * found.
   */
  public DialogHotelEntranceAgeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FleTextView btnDone, @NonNull AppCompatTextView tvTitle,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotelEntranceAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotelEntranceAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_hotel_entrance_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotelEntranceAgeSelectBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_done;
      FleTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // icon_top has to exist for bind to succeed, though no field keeps it; only three of the
      // four found views reach the constructor.
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new DialogHotelEntranceAgeSelectBinding((ConstraintLayout) rootView, btnDone, tvTitle,
          wheelView);
    }
    // id holds the first failed lookup, and its full resource name, in the form package:id/entry,
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
