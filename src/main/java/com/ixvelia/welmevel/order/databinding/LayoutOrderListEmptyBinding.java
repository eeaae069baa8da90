/*
 * Wraps the empty-state layout of the order list, exposing its button, image, hint texts and
 * recommendation container as typed fields. The inflate overloads create the layout and pass its
 * root to bind. bind checks each required child by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutOrderListEmptyBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the root to LinearLayout, so the layout must start with
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnEmpty;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Container found by ll_recommended; the tv_recommended view checked in bind is required but not
   * kept in any field.
   */
  @NonNull
  public final LinearLayout llRecommended;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  @NonNull
  public final AppCompatTextView tvEmptyInfo;

  public LayoutOrderListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnEmpty, @NonNull ImageView emptyImage,
      @NonNull LinearLayout llRecommended, @NonNull AppCompatTextView tvEmptyHint,
      @NonNull AppCompatTextView tvEmptyInfo) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.emptyImage = emptyImage;
    this.llRecommended = llRecommended;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView returns the item root itself; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_order_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_empty;
      AppCompatButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      // hotel_frame must be present for binding to succeed, yet no field holds it.
      id = R.id.hotel_frame;
      FrameLayout hotelFrame = ViewBindings.findChildViewById(rootView, id);
      if (hotelFrame == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after btn_empty, hotel_frame and img_empty have been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_recommended;
      LinearLayout llRecommended = ViewBindings.findChildViewById(rootView, id);
      if (llRecommended == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      AppCompatTextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      AppCompatTextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      AppCompatTextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      return new LayoutOrderListEmptyBinding(rootLayout, btnEmpty, emptyImage,
          llRecommended, tvEmptyHint, tvEmptyInfo);
    }
    // id still holds the last id assigned, which is the missing one; for example, a missing
    // tv_empty_info yields a message ending in :id/tv_empty_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
