/*
 * Binds one airport list row, from item_airport_list, to typed references for its icon, name text,
 * a FleTextView and a line view. inflate creates the row and bind resolves each required id in
 * order before building the holder. A missing id makes bind throw a NullPointerException naming
 * that id.
 */
package com.ixvelia.welmevel.city.databinding;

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

import com.ixvelia.welmevel.city.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class ItemAirportListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final FleTextView tvNear;

  @NonNull
  public final View vLine;

  public ItemAirportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvName,
      @NonNull FleTextView tvNear, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNear = tvNear;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the row receive layout params suited to that container. The false
    // leaves attaching to the flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_airport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Required only for presence: no field keeps ll_label, but bind fails if it is absent.
      id = R.id.ll_label;
      ConstraintLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_near;
      FleTextView tvNear = ViewBindings.findChildViewById(rootView, id);
      if (tvNear == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast requires the row's root element to be
      // a ConstraintLayout.
      return new ItemAirportListBinding((ConstraintLayout) rootView, ivIcon, tvName, tvNear, vLine);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
