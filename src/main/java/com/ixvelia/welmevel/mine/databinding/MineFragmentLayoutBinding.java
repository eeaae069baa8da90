/*
 * Binds the main mine-screen view tree, exposing its top images, its login and unlogin header
 * containers, the list and the login text as typed fields. inflate inflates the layout and hands
 * the tree to bind. bind can also wrap a tree that was inflated elsewhere. bind finds each
 * required child in a fixed order and stops at the first id it cannot resolve, throwing with that
 * id's resource name. After construction the fields never change, so a binding is tied to one
 * tree.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.mine.R;

public final class MineFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView ivContainerArrow;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivScan;

  /**
   * Container for the header; layoutTopLogin and layoutTopUnlogin are separate views that are both
   * required in the tree, and which one shows is left to callers.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutTopLogin;

  @NonNull
  public final ConstraintLayout layoutTopUnlogin;

  /**
   * Exposed as a plain RecyclerView; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView mineFragmentRv;

  @NonNull
  public final TextView tvLoginOrRegister;

  /**
   * Assigns the references as given with no validation; views from the wrong tree would be
   * accepted silently.
   */
  public MineFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTop,
      @NonNull ImageView ivContainerArrow, @NonNull ImageView ivMineAvatar,
      @NonNull ImageView ivScan, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutTopLogin, @NonNull ConstraintLayout layoutTopUnlogin,
      @NonNull RecyclerView mineFragmentRv, @NonNull TextView tvLoginOrRegister) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.ivContainerArrow = ivContainerArrow;
    this.ivMineAvatar = ivMineAvatar;
    this.ivScan = ivScan;
    this.layoutTop = layoutTop;
    this.layoutTopLogin = layoutTopLogin;
    this.layoutTopUnlogin = layoutTopUnlogin;
    this.mineFragmentRv = mineFragmentRv;
    this.tvLoginOrRegister = tvLoginOrRegister;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false; the real add
    // happens only if attachToParent is set.
    View root = inflater.inflate(R.layout.mine_fragment_layout, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_top;
      // Lookups search only below rootView and throw ClassCastException if a found view has a
      // class other than the declared one.
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_container_arrow;
      ImageView ivContainerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContainerArrow == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_login;
      ConstraintLayout layoutTopLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLogin == null) {
        break missingId;
      }

      id = R.id.layout_top_unlogin;
      ConstraintLayout layoutTopUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopUnlogin == null) {
        break missingId;
      }

      // ll_top, tv_account and tv_line are checked for presence but not stored, so bind fails if
      // any of them is taken out of the layout.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mine_fragment_rv;
      RecyclerView mineFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentRv == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_line;
      // tv_line must be an AppCompatTextView here, a narrower type than the TextView used for the
      // other text lookups.
      AppCompatTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_login_or_register;
      TextView tvLoginOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrRegister == null) {
        break missingId;
      }

      // Succeeds only when the top-level view is a ConstraintLayout; otherwise the cast throws
      // after every child lookup has passed.
      return new MineFragmentLayoutBinding((ConstraintLayout) rootView, imgTop, ivContainerArrow,
          ivMineAvatar, ivScan, layoutTop, layoutTopLogin, layoutTopUnlogin, mineFragmentRv,
          tvLoginOrRegister);
    }
    // Only a break reaches this line, so id names the earliest absent view in lookup order, e.g.
    // iv_scan rather than tv_account if both were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
