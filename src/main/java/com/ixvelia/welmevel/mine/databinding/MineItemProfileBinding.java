/*
 * Gives typed access to the mine_item_profile layout, a ConstraintLayout root with avatar and scan
 * images and two TextViews. inflate creates the layout and hands the root to bind. bind checks six
 * ids in a fixed order and keeps four of them as fields. The root is stored as both rootView and
 * rootLayout.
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

public final class MineItemProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvLoginOrRegister;

  public MineItemProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMineAvatar, @NonNull ImageView ivScan,
      @NonNull TextView tvEmailAddress, @NonNull TextView tvLoginOrRegister) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.ivMineAvatar = ivMineAvatar;
    this.ivScan = ivScan;
    this.tvEmailAddress = tvEmailAddress;
    this.tvLoginOrRegister = tvLoginOrRegister;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when attachToParent is true,
    // and then a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.mine_item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemProfileBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the code after the labeled block can report which lookup
    // failed.
    int id;
    missingId: {
      // iv_arrow is required for bind to succeed, although no field of this binding keeps it.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // ll_info_container is looked up as a ConstraintLayout and must be present, but like
      // iv_arrow it is not passed to the constructor.
      id = R.id.ll_info_container;
      ConstraintLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_email_address;
      TextView tvEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_login_or_register;
      TextView tvLoginOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrRegister == null) {
        break missingId;
      }

      // Only four of the six views found are passed on; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new MineItemProfileBinding((ConstraintLayout) rootView, ivMineAvatar, ivScan,
          tvEmailAddress, tvLoginOrRegister);
    }
    // Reached only by a break, so id is the first one in the fixed order whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
