/*
 * Gives typed access to the views of the mine_item_level layout, whose root is a CardView. Both
 * inflate overloads inflate that layout and pass the root to bind, which looks up each required
 * child by id in a fixed order. bind then either builds the binding or throws, naming the first id
 * it could not find. The constructor stores the root twice, so rootView and card always refer to
 * the same CardView.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.mine.R;
import com.ixvelia.welmevel.mine.view.AutoTextView;

public final class MineItemLevelBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AutoTextView viewMarquee;

  /**
   * bind calls this only after every lookup has returned a non-null view, so each field is set
   * from a view already found in the inflated tree.
   */
  public MineItemLevelBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView imgIcon,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatTextView tvTitle, @NonNull AutoTextView viewMarquee) {
    this.rootView = rootView;
    this.card = rootView;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.ivArrow = ivArrow;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.viewMarquee = viewMarquee;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root keeps
    // no params of its own until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout params for the root;
    // attaching is done by hand below. With attachToParent true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.mine_item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemLevelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup failed, and the message below can name it.
    int id;
    missingId: {
      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // tv_line must be present for bind to succeed even though the binding keeps no field for it;
      // a layout without it fails at this step.
      id = R.id.tv_line;
      AppCompatTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_marquee;
      AutoTextView viewMarquee = ViewBindings.findChildViewById(rootView, id);
      if (viewMarquee == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CardView; any other root type throws
      // ClassCastException here.
      return new MineItemLevelBinding((CardView) rootView, imgBg, imgIcon, ivArrow,
          layoutContent, tvTitle, viewMarquee);
    }
    // getResourceName gives the full resource name, so the exception names the missing view by
    // package, type and entry rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
