/*
 * Gives typed access to the mine_item_menu layout: a ConstraintLayout root holding two ImageViews
 * and two TextViews. inflate creates the layout and passes the root to bind. bind looks up
 * iv_menu_arrow, iv_menu_icon, tv_item_expand and tv_menu_name in that order and stops at the
 * first one it cannot find. A binding is built only when all four are present.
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

public final class MineItemMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivMenuArrow;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final TextView tvItemExpand;

  @NonNull
  public final TextView tvMenuName;

  /**
   * Arguments arrive in the order bind resolves them; rootView and rootLayout are both set from
   * the one root argument.
   */
  public MineItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenuArrow,
      @NonNull ImageView ivMenuIcon, @NonNull TextView tvItemExpand, @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.ivMenuArrow = ivMenuArrow;
    this.ivMenuIcon = ivMenuIcon;
    this.tvItemExpand = tvItemExpand;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. The root is added below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.mine_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMenuBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed. If, for example, iv_menu_arrow is found but
    // iv_menu_icon is not, the exception names iv_menu_icon.
    int id;
    missingId: {
      id = R.id.iv_menu_arrow;
      ImageView ivMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_expand;
      TextView tvItemExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpand == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new MineItemMenuBinding((ConstraintLayout) rootView, ivMenuArrow, ivMenuIcon,
          tvItemExpand, tvMenuName);
    }
    // The message carries the full resource name from getResourceName, which is more useful in a
    // crash log than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
