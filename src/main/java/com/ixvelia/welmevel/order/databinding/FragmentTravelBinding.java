/*
 * Wraps an inflated travel-fragment layout whose root is a ConstraintLayout. It holds direct
 * references to the header controls, the refresh container, the list and five included
 * sub-layouts, each wrapped in its own binding. Callers either use one of the two inflate methods,
 * which both end in bind, or pass an already inflated view to bind directly. bind resolves every
 * required child once, so later access through the final fields needs no further lookups. If any
 * child is absent it throws rather than returning a partial object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvelia.welmevel.order.R;

/**
 * Each field is set once in the constructor and is non-null by contract, so a binding must be
 * rebuilt through bind whenever the view tree is inflated again.
 */
public final class FragmentTravelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cvAllOrders;

  @NonNull
  public final LinearLayout cvService;

  @NonNull
  public final AppCompatImageView ivAllOrders;

  @NonNull
  public final AppCompatImageView ivService;

  /**
   * The included empty, error, loading, no-login and sticky-header layouts are exposed as nested
   * bindings rather than raw views, so their children are reached through them; for example,
   * layoutEmpty.getRoot() gives the included view itself.
   */
  @NonNull
  public final LayoutTravelEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutTravelErrorBinding layoutError;

  @NonNull
  public final LayoutTravelLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTravelNoLoginBinding layoutNoLogin;

  @NonNull
  public final LayoutTravelStickyHeaderBinding layoutStickyHeader;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTravelList;

  @NonNull
  public final AppCompatTextView tvAllOrders;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewTopDivider;

  public FragmentTravelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cvAllOrders,
      @NonNull LinearLayout cvService, @NonNull AppCompatImageView ivAllOrders,
      @NonNull AppCompatImageView ivService, @NonNull LayoutTravelEmptyBinding layoutEmpty,
      @NonNull LayoutTravelErrorBinding layoutError, @NonNull LayoutTravelLoadingBinding layoutLoading,
      @NonNull LayoutTravelNoLoginBinding layoutNoLogin,
      @NonNull LayoutTravelStickyHeaderBinding layoutStickyHeader,
      @NonNull ConstraintLayout layoutTop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTravelList, @NonNull AppCompatTextView tvAllOrders,
      @NonNull AppCompatTextView tvService, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.cvAllOrders = cvAllOrders;
    this.cvService = cvService;
    this.ivAllOrders = ivAllOrders;
    this.ivService = ivService;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutNoLogin = layoutNoLogin;
    this.layoutStickyHeader = layoutStickyHeader;
    this.layoutTop = layoutTop;
    this.refreshLayout = refreshLayout;
    this.rvTravelList = rvTravelList;
    this.tvAllOrders = tvAllOrders;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
    this.viewTopDivider = viewTopDivider;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which bind takes from its argument, so
   * it is the same view the caller inflated or supplied.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters from a container are not applied and the root is attached
   * nowhere, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the layout's own root instead of
    // the parent. The parent is still passed so its layout parameters apply to the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_travel, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_all_orders;
      LinearLayout cvAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (cvAllOrders == null) {
        break missingId;
      }

      id = R.id.cv_service;
      LinearLayout cvService = ViewBindings.findChildViewById(rootView, id);
      if (cvService == null) {
        break missingId;
      }

      id = R.id.iv_all_orders;
      AppCompatImageView ivAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivAllOrders == null) {
        break missingId;
      }

      id = R.id.iv_service;
      AppCompatImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      // layout_body must exist but is not stored, so removing it from the layout makes bind throw
      // even though no field uses it.
      id = R.id.layout_body;
      FrameLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the included empty layout raises
      // that binding's own exception, naming the inner ID, before the remaining lookups here run.
      LayoutTravelEmptyBinding binding_layoutEmpty = LayoutTravelEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutTravelErrorBinding binding_layoutError = LayoutTravelErrorBinding.bind(layoutError);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutTravelLoadingBinding binding_layoutLoading = LayoutTravelLoadingBinding.bind(layoutLoading);

      id = R.id.layout_no_login;
      View layoutNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLogin == null) {
        break missingId;
      }
      LayoutTravelNoLoginBinding binding_layoutNoLogin = LayoutTravelNoLoginBinding.bind(layoutNoLogin);

      id = R.id.layout_sticky_header;
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      LayoutTravelStickyHeaderBinding binding_layoutStickyHeader = LayoutTravelStickyHeaderBinding.bind(layoutStickyHeader);

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_travel_list;
      RecyclerView rvTravelList = ViewBindings.findChildViewById(rootView, id);
      if (rvTravelList == null) {
        break missingId;
      }

      id = R.id.tv_all_orders;
      AppCompatTextView tvAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrders == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException even when every child was found.
      return new FragmentTravelBinding((ConstraintLayout) rootView, cvAllOrders, cvService,
          ivAllOrders, ivService, binding_layoutEmpty, binding_layoutError, binding_layoutLoading,
          binding_layoutNoLogin, binding_layoutStickyHeader, layoutTop, refreshLayout, rvTravelList,
          tvAllOrders, tvService, tvTitle, viewTopDivider);
    }
    // id still holds the last ID assigned before the break, which is the missing one. If
    // iv_service and tv_title are both absent, the search stops at iv_service and the message
    // names it, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
