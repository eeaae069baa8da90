/*
 * Binds the item_trip_order_layout layout, whose ConstraintLayout root holds an icon, a
 * TripleTextLinearLayout and two text views. The inflate overloads build the tree detached and
 * then defer to bind. bind checks five ids in order, throws at the first one that is missing, and
 * otherwise stores four of the views together with the root in final fields.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.widget.TripleTextLinearLayout;

public final class ItemTripOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TripleTextLinearLayout address;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView title;

  public ItemTripOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TripleTextLinearLayout address,
      @NonNull AppCompatTextView tag, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.address = address;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the ConstraintLayout root; parent,
    // when given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_trip_order_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripOrderLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the failure path can report which view was
    // missing.
    int id;
    missingId: {
      // This is the first lookup, so if it is absent it is the id reported even when later views
      // are missing too.
      id = R.id.fl_layout;
      FlexboxLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.triple_address;
      TripleTextLinearLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root element is a ConstraintLayout.
      return new ItemTripOrderLayoutBinding((ConstraintLayout) rootView, icon, address, tag, title);
    }
    // Turns the failing id into its resource name for the exception message, for example one
    // ending in tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
