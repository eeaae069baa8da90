/*
 * Binds the item_staggered_operate layout: a CardView root holding one image view and one text
 * view. The inflate overloads build the tree without attaching it and then defer to bind, which
 * resolves both ids in order and either constructs the binding or throws with the name of the
 * first missing id.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class ItemStaggeredOperateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView operateImage;

  @NonNull
  public final AppCompatTextView tvAd;

  public ItemStaggeredOperateBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView operateImage, @NonNull AppCompatTextView tvAd) {
    this.rootView = rootView;
    this.operateImage = operateImage;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, which bind then
    // casts to CardView.
    View root = inflater.inflate(R.layout.item_staggered_operate, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredOperateBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the exception path can name whichever of the two views was
    // absent.
    int id;
    missingId: {
      id = R.id.iv_operate;
      AppCompatImageView operateImage = ViewBindings.findChildViewById(rootView, id);
      if (operateImage == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // Both views were found by this point; the cast requires the layout root to be a CardView.
      return new ItemStaggeredOperateBinding((CardView) rootView, operateImage, tvAd);
    }
    // Builds an error message from the resource name of the missing id, such as one ending in
    // tv_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
