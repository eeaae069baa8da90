/*
 * Binds the item_flight_search_list layout to typed fields for its ConstraintLayout root, an icon,
 * a nested RecyclerView, a name text view and a plain View named vLine. inflate creates the tree
 * and calls bind. bind checks four children in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.city.R;

public final class ItemFlightSearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Typed only as View, so the layout may use any view class for v_line.
   */
  @NonNull
  public final View vLine;

  public ItemFlightSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This false never changes: the inflater never attaches the root, and attachToParent decides
    // below whether parent.addView runs.
    View root = inflater.inflate(R.layout.item_flight_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in the order iv_icon, rv_list, tv_name, v_line. If rv_list and v_line are both
    // absent, id is R.id.rv_list at the break, so that name is reported.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All four children were found, but the cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemFlightSearchListBinding((ConstraintLayout) rootView, ivIcon, rvList, tvName,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
