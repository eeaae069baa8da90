/*
 * Binds home_block_gcoins_zone_view, whose root is a FrameLayout, to typed fields for two icons,
 * two text views and a RecyclerView. inflate passes the inflated root to bind. bind checks eight
 * IDs in order. Two Barrier views and ll_content are among them and are only checked, not stored.
 * The field names do not match the IDs: for example, categoryList is rv_category_list and
 * iconBalance is img_icon_balance.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class HomeBlockGcoinsZoneViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconBalance;

  @NonNull
  public final AppCompatImageView signIcon;

  /**
   * Declared third among the child fields, but it is the last constructor argument, so field order
   * does not match parameter order.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppCompatTextView balanceGcoins;

  @NonNull
  public final AppCompatTextView signGcoins;

  /**
   * Arguments must follow this parameter order (iconBalance, signIcon, balanceGcoins, signGcoins,
   * categoryList), not the field declaration order. Swapping the two text views would compile and
   * silently bind the wrong views.
   */
  public HomeBlockGcoinsZoneViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconBalance, @NonNull AppCompatImageView signIcon,
      @NonNull AppCompatTextView balanceGcoins, @NonNull AppCompatTextView signGcoins,
      @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.iconBalance = iconBalance;
    this.signIcon = signIcon;
    this.categoryList = categoryList;
    this.balanceGcoins = balanceGcoins;
    this.signGcoins = signGcoins;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlockGcoinsZoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBlockGcoinsZoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_block_gcoins_zone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockGcoinsZoneViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barriers, ll_content and the other views are all required. Lookups stop at the first
      // null, so if bottomBarrier is missing, no other ID is searched and id stays
      // R.id.bottomBarrier.
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.img_icon_balance;
      AppCompatImageView iconBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconBalance == null) {
        break missingId;
      }

      id = R.id.img_sign_icon;
      AppCompatImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // topBarrier is checked after the RecyclerView; if every earlier ID is found and this one is
      // missing, the exception names topBarrier.
      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tv_balance_gcoins;
      AppCompatTextView balanceGcoins = ViewBindings.findChildViewById(rootView, id);
      if (balanceGcoins == null) {
        break missingId;
      }

      id = R.id.tv_sign_gcoins;
      AppCompatTextView signGcoins = ViewBindings.findChildViewById(rootView, id);
      if (signGcoins == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise ClassCastException is thrown.
      return new HomeBlockGcoinsZoneViewBinding((FrameLayout) rootView, iconBalance, signIcon,
          balanceGcoins, signGcoins, categoryList);
    }
    // Builds the error text from the resource name of whichever ID broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
