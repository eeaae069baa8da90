/*
 * Binds the fragment_order layout into a holder whose fields include filter and service cards, a
 * SmartRefreshLayout, two RecyclerViews, an empty-state binding and a PAGView loading view.
 * inflate creates the tree and calls bind. bind checks twenty-one child ids in a fixed order,
 * nests a LayoutOrderListEmptyBinding for the layout_empty child, and throws an exception naming
 * the first missing id. Every looked-up view becomes a field, so the fields map one-to-one to
 * those ids plus the root.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvelia.welmevel.order.R;
import com.ixvelia.welmevel.widget.SubscribeTipView;

import org.libpag.PAGView;

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * The layout's root: getRoot returns it, and bind casts the passed view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final CardView cvService;

  /**
   * ivBack is typed FrameLayout, so the iv_back view must be one or the lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final AppCompatImageView ivService;

  /**
   * Holds the binding built from the layout_empty child by LayoutOrderListEmptyBinding.bind, not
   * the View itself.
   */
  @NonNull
  public final LayoutOrderListEmptyBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ConstraintLayout llMenus;

  @NonNull
  public final ConstraintLayout llMenusTitle;

  @NonNull
  public final NestedScrollView nsvEmpty;

  @NonNull
  public final PAGView pagLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBgList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvFilterBadge;

  @NonNull
  public final AppCompatTextView tvFilterCount;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleCenter;

  @NonNull
  public final SubscribeTipView viewSubscribe;

  /**
   * Stores the references as given, without checks; bind is the path that guarantees none of them
   * is null.
   */
  public FragmentOrderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvFilter,
      @NonNull CardView cvService, @NonNull FrameLayout ivBack,
      @NonNull AppCompatImageView ivService,
      @NonNull LayoutOrderListEmptyBinding layoutEmpty,
      @NonNull ConstraintLayout layoutFilter, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llLoading, @NonNull ConstraintLayout llMenus,
      @NonNull ConstraintLayout llMenusTitle, @NonNull NestedScrollView nsvEmpty,
      @NonNull PAGView pagLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBgList, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvFilterBadge, @NonNull AppCompatTextView tvFilterCount,
      @NonNull AppCompatTextView tvLine, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleCenter, @NonNull SubscribeTipView viewSubscribe) {
    this.rootView = rootView;
    this.cvFilter = cvFilter;
    this.cvService = cvService;
    this.ivBack = ivBack;
    this.ivService = ivService;
    this.layoutEmpty = layoutEmpty;
    this.layoutFilter = layoutFilter;
    this.layoutTop = layoutTop;
    this.llLoading = llLoading;
    this.llMenus = llMenus;
    this.llMenusTitle = llMenusTitle;
    this.nsvEmpty = nsvEmpty;
    this.pagLoading = pagLoading;
    this.refreshLayout = refreshLayout;
    this.rvBgList = rvBgList;
    this.rvList = rvList;
    this.tvFilterBadge = tvFilterBadge;
    this.tvFilterCount = tvFilterCount;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
    this.viewSubscribe = viewSubscribe;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. The explicit addView attaches
    // the root, and passing true for attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order below, and each one sets id first. When one returns null, the break
    // leaves id pointing at that view and nothing after it is looked up.
    missingId: {
      id = R.id.cv_filter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
        break missingId;
      }

      id = R.id.cv_service;
      CardView cvService = ViewBindings.findChildViewById(rootView, id);
      if (cvService == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_service;
      AppCompatImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // layout_empty is fetched as a plain View because only its binding, built next, is stored.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs as soon as layout_empty is found, before layout_filter and the later
      // ids are checked. Whatever it throws propagates out of this bind unchanged.
      LayoutOrderListEmptyBinding binding_layoutEmpty = LayoutOrderListEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_menus;
      ConstraintLayout llMenus = ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.ll_menus_title;
      ConstraintLayout llMenusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMenusTitle == null) {
        break missingId;
      }

      id = R.id.nsv_empty;
      NestedScrollView nsvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (nsvEmpty == null) {
        break missingId;
      }

      // pag_loading must be a PAGView and refresh_layout a SmartRefreshLayout. A view of another
      // type under either id throws ClassCastException at the assignment rather than the
      // missing-id exception.
      id = R.id.pag_loading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Two RecyclerView ids are checked in turn; if rv_bg_list is absent, rv_list is never looked
      // up.
      id = R.id.rv_bg_list;
      RecyclerView rvBgList = ViewBindings.findChildViewById(rootView, id);
      if (rvBgList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_filter_badge;
      AppCompatTextView tvFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBadge == null) {
        break missingId;
      }

      id = R.id.tv_filter_count;
      AppCompatTextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) {
        break missingId;
      }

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

      id = R.id.tv_title_center;
      AppCompatTextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      // view_subscribe is the last check, so the constructor below runs only after all twenty-one
      // lookups and the nested bind have succeeded.
      id = R.id.view_subscribe;
      SubscribeTipView viewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribe == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and binding_layoutEmpty is passed in
      // place of the raw layout_empty view.
      return new FragmentOrderBinding((ConstraintLayout) rootView, cvFilter, cvService, ivBack,
          ivService, binding_layoutEmpty, layoutFilter, layoutTop, llLoading, llMenus, llMenusTitle,
          nsvEmpty, pagLoading, refreshLayout, rvBgList, rvList, tvFilterBadge, tvFilterCount,
          tvLine, tvTitle, tvTitleCenter, viewSubscribe);
    }
    // Example: with cv_service absent, id still holds R.id.cv_service here. The message then reads
    // "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
