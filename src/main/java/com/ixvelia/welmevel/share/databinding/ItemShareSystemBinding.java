/*
 * Binds one item_share_system view, made of an image, a text view and a background view in a
 * ConstraintLayout root, to typed fields. inflate builds the tree and passes it to bind. bind
 * checks iv_platform, tv_platform and view_bg in that order and constructs the binding only when
 * all three exist.
 */
package com.ixvelia.welmevel.share.databinding;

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

import com.ixvelia.welmevel.share.R;

public final class ItemShareSystemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlatform;

  @NonNull
  public final AppCompatTextView tvPlatform;

  @NonNull
  public final View viewBg;

  /**
   * Unlike the field order, viewBg comes first and the root comes last. bind at the end of this
   * class passes them in that order, so callers must too.
   */
  public ItemShareSystemBinding(@NonNull View viewBg,
      @NonNull AppCompatImageView ivPlatform, @NonNull AppCompatTextView tvPlatform,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivPlatform = ivPlatform;
    this.tvPlatform = tvPlatform;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent supplying layout params. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_share_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSystemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // If view_bg alone is missing, id still holds R.id.view_bg at the break and the message names
    // it.
    missingId: {
      id = R.id.iv_platform;
      AppCompatImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemShareSystemBinding(viewBg, ivPlatform, tvPlatform, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
