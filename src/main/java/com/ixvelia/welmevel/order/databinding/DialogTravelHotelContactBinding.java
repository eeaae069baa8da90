/*
 * Binds the dialog_travel_hotel_contact layout, whose root is a LinearLayout. inflate creates the
 * tree and hands it to bind. bind looks up five child ids in order and throws with the first
 * missing id's resource name. Otherwise it returns a holder with the close icon, the content
 * container, the title and the root. rootContainer is the root view itself, so it and rootView
 * point to the same LinearLayout.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class DialogTravelHotelContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogTravelHotelContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layoutContentContainer,
      @NonNull LinearLayout rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContentContainer = layoutContentContainer;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelHotelContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelHotelContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the addView below when asked,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_travel_hotel_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelHotelContactBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // Because a break skips the return, reaching the lines after this block always means the
    // lookup for the current id returned null.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_close_slot;
      LinearLayout layoutCloseSlot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseSlot == null) {
        break missingId;
      }

      id = R.id.layout_content_container;
      LinearLayout layoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      // rootContainer is not looked up: it is the root cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_right_placeholder must be present as a Space. A view with that id of another type
      // fails the typed assignment with ClassCastException.
      id = R.id.view_right_placeholder;
      Space viewRightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewRightPlaceholder == null) {
        break missingId;
      }

      return new DialogTravelHotelContactBinding((LinearLayout) rootView, ivClose,
          layoutContentContainer, rootContainer, tvTitle);
    }
    // If getResourceName cannot resolve the id, it throws Resources.NotFoundException instead of
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
