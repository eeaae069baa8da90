/*
 * Binds a balance row that holds two cards side by side, each with an icon, a name and an expand
 * text, and exposes those views as typed fields. inflate builds the tree from the layout and
 * delegates to bind. bind looks up ten required ids in order, including the two arrow images, and
 * constructs the binding only when all of them resolve. The root is stored under two field names
 * that refer to the same view. Every field is final, so a binding stays tied to the tree it was
 * given.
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

public final class MineItemBalanceHalfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The First and Second fields come in matching pairs; code that fills one card usually needs the
   * same steps repeated on the other card's fields.
   */
  @NonNull
  public final ConstraintLayout clCardFirst;

  @NonNull
  public final ConstraintLayout clCardSecond;

  @NonNull
  public final ImageView ivMenuIconFirst;

  @NonNull
  public final ImageView ivMenuIconSecond;

  @NonNull
  public final TextView tvItemExpandFirst;

  @NonNull
  public final TextView tvItemExpandSecond;

  @NonNull
  public final TextView tvMenuNameFirst;

  @NonNull
  public final TextView tvMenuNameSecond;

  /**
   * Takes already-found views and only assigns them; no check ties them to this layout.
   */
  public MineItemBalanceHalfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardFirst, @NonNull ConstraintLayout clCardSecond,
      @NonNull ImageView ivMenuIconFirst, @NonNull ImageView ivMenuIconSecond,
      @NonNull TextView tvItemExpandFirst, @NonNull TextView tvItemExpandSecond,
      @NonNull TextView tvMenuNameFirst, @NonNull TextView tvMenuNameSecond) {
    this.rootView = rootView;
    // rootLayout receives the same reference as rootView, so the two fields never differ.
    this.rootLayout = rootView;
    this.clCardFirst = clCardFirst;
    this.clCardSecond = clCardSecond;
    this.ivMenuIconFirst = ivMenuIconFirst;
    this.ivMenuIconSecond = ivMenuIconSecond;
    this.tvItemExpandFirst = tvItemExpandFirst;
    this.tvItemExpandSecond = tvItemExpandSecond;
    this.tvMenuNameFirst = tvMenuNameFirst;
    this.tvMenuNameSecond = tvMenuNameSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemBalanceHalfBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBalanceHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to the parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.mine_item_balance_half, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBalanceHalfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_card_first;
      // Each typed assignment throws ClassCastException if the view with that id is of a different
      // class.
      ConstraintLayout clCardFirst = ViewBindings.findChildViewById(rootView, id);
      if (clCardFirst == null) {
        break missingId;
      }

      id = R.id.cl_card_second;
      ConstraintLayout clCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (clCardSecond == null) {
        break missingId;
      }

      // iv_menu_arrow_first and iv_menu_arrow_second must exist for bind to succeed even though no
      // field keeps them, so deleting either arrow from the layout breaks every bind.
      id = R.id.iv_menu_arrow_first;
      ImageView ivMenuArrowFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArrowFirst == null) {
        break missingId;
      }

      id = R.id.iv_menu_arrow_second;
      ImageView ivMenuArrowSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArrowSecond == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_first;
      ImageView ivMenuIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIconFirst == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_second;
      ImageView ivMenuIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIconSecond == null) {
        break missingId;
      }

      id = R.id.tv_item_expand_first;
      TextView tvItemExpandFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpandFirst == null) {
        break missingId;
      }

      id = R.id.tv_item_expand_second;
      TextView tvItemExpandSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpandSecond == null) {
        break missingId;
      }

      id = R.id.tv_menu_name_first;
      TextView tvMenuNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_menu_name_second;
      TextView tvMenuNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNameSecond == null) {
        break missingId;
      }

      // The top-level view must be a ConstraintLayout or this cast throws.
      return new MineItemBalanceHalfBinding((ConstraintLayout) rootView, clCardFirst, clCardSecond,
          ivMenuIconFirst, ivMenuIconSecond, tvItemExpandFirst, tvItemExpandSecond, tvMenuNameFirst,
          tvMenuNameSecond);
    }
    // id is still set to the id that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
