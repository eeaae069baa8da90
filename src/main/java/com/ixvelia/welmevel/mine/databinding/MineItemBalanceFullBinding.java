/*
 * Wraps one full-width balance card view tree, exposing its card container, icon and two text
 * views. The inflate overloads produce the tree and delegate to bind. bind checks four required
 * ids in order and throws on the first one it cannot find. The root is stored twice, once per
 * field name, and both fields point at the same view.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.mine.R;

public final class MineItemBalanceFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clCardFull;

  @NonNull
  public final ImageView ivBalanceIcon;

  @NonNull
  public final TextView tvBalanceInfo;

  @NonNull
  public final TextView tvBalanceName;

  /**
   * Stores the given views without checks; bind is the path that verifies them against the layout.
   */
  public MineItemBalanceFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardFull, @NonNull ImageView ivBalanceIcon,
      @NonNull TextView tvBalanceInfo, @NonNull TextView tvBalanceName) {
    this.rootView = rootView;
    // The same reference is stored in both fields, so rootLayout == rootView always holds and
    // either can be used.
    this.rootLayout = rootView;
    this.clCardFull = clCardFull;
    this.ivBalanceIcon = ivBalanceIcon;
    this.tvBalanceInfo = tvBalanceInfo;
    this.tvBalanceName = tvBalanceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemBalanceFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBalanceFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is attached below only when asked.
    View root = inflater.inflate(R.layout.mine_item_balance_full, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBalanceFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_card_full;
      // A view found at an id but of another class makes this typed assignment throw
      // ClassCastException.
      ConstraintLayout clCardFull = ViewBindings.findChildViewById(rootView, id);
      if (clCardFull == null) {
        break missingId;
      }

      id = R.id.iv_balance_icon;
      ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceIcon == null) {
        break missingId;
      }

      id = R.id.tv_balance_info;
      TextView tvBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceInfo == null) {
        break missingId;
      }

      id = R.id.tv_balance_name;
      TextView tvBalanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MineItemBalanceFullBinding((ConstraintLayout) rootView, clCardFull, ivBalanceIcon,
          tvBalanceInfo, tvBalanceName);
    }
    // id is left at the first absent id in lookup order, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
