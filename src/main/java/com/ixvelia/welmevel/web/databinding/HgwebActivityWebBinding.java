/*
 * Holds typed, non-null references to the views of the hgweb_activity_web layout, whose root must
 * be a CoordinatorLayout. Callers either inflate the layout, which passes the new view straight to
 * bind, or call bind on a hierarchy they already have. bind looks up sixteen descendant views by
 * id in a fixed order and builds the object only when every one is found; otherwise it throws,
 * naming the first absent id. All fields are final, so one binding stays tied to one inflated
 * hierarchy.
 */
package com.ixvelia.welmevel.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvelia.welmevel.web.R;

import org.libpag.PAGImageView;

public final class HgwebActivityWebBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as webActivityRootLayout, because bind passes the
   * one cast rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnReload;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llWebViewBack;

  @NonNull
  public final LinearLayout llWebViewBackErrorPage;

  @NonNull
  public final PAGImageView pagView;

  @NonNull
  public final RelativeLayout rlErrorPage;

  @NonNull
  public final RelativeLayout rlTitleBarLayoutErrorPage;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatTextView tvErrorMsgDetail;

  @NonNull
  public final AppCompatTextView tvErrorMsgTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleErrorPage;

  @NonNull
  public final AppCompatImageView viewPlaceHolderImageErrorPage;

  @NonNull
  public final View viewPreloadSuccessFlag;

  @NonNull
  public final View viewStatusErrorPage;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot refer to the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout webActivityRootLayout;

  /**
   * Private, so the only way in is bind, which has already checked every view argument for null; a
   * new field needs a matching lookup there, in the same argument order.
   */
  private HgwebActivityWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnReload, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llWebViewBack,
      @NonNull LinearLayout llWebViewBackErrorPage, @NonNull PAGImageView pagView,
      @NonNull RelativeLayout rlErrorPage, @NonNull RelativeLayout rlTitleBarLayoutErrorPage,
      @NonNull RelativeLayout rlToolbar, @NonNull AppCompatTextView tvErrorMsgDetail,
      @NonNull AppCompatTextView tvErrorMsgTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleErrorPage,
      @NonNull AppCompatImageView viewPlaceHolderImageErrorPage,
      @NonNull View viewPreloadSuccessFlag, @NonNull View viewStatusErrorPage,
      @NonNull CoordinatorLayout webActivityRootLayout) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.llWebViewBack = llWebViewBack;
    this.llWebViewBackErrorPage = llWebViewBackErrorPage;
    this.pagView = pagView;
    this.rlErrorPage = rlErrorPage;
    this.rlTitleBarLayoutErrorPage = rlTitleBarLayoutErrorPage;
    this.rlToolbar = rlToolbar;
    this.tvErrorMsgDetail = tvErrorMsgDetail;
    this.tvErrorMsgTitle = tvErrorMsgTitle;
    this.tvTitle = tvTitle;
    this.tvTitleErrorPage = tvTitleErrorPage;
    this.viewPlaceHolderImageErrorPage = viewPlaceHolderImageErrorPage;
    this.viewPreloadSuccessFlag = viewPreloadSuccessFlag;
    this.viewStatusErrorPage = viewStatusErrorPage;
    this.webActivityRootLayout = webActivityRootLayout;
  }

  /**
   * Returns the view that bind received, so the whole inflated hierarchy can be handed to anything
   * that accepts a ViewBinding root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
   * against and nothing is attached.
   */
  @NonNull
  public static HgwebActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for the root that match that
   * container's type; attachToParent set to true requires a non-null parent, because the view is
   * then added to it directly.
   */
  @NonNull
  public static HgwebActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below, so bind runs on the inflated root itself
    // in both cases; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.hgweb_activity_web, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, keeping the layout parameters created during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root of this layout; any other root type fails on the
   * cast with ClassCastException, and only after all sixteen lookups have succeeded.
   */
  @NonNull
  public static HgwebActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block; the code after it runs only when a view is
    // missing, while the success path returns from inside.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that was just
      // not found.
      id = R.id.btn_reload;
      // Searches below rootView rather than rootView itself and returns null when no descendant
      // carries this id.
      AppCompatButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_WebView_back;
      LinearLayout llWebViewBack = ViewBindings.findChildViewById(rootView, id);
      if (llWebViewBack == null) {
        break missingId;
      }

      id = R.id.ll_WebView_back_error_page;
      LinearLayout llWebViewBackErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (llWebViewBackErrorPage == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rl_error_page;
      RelativeLayout rlErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorPage == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_layout_error_page;
      RelativeLayout rlTitleBarLayoutErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarLayoutErrorPage == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_msg_detail;
      AppCompatTextView tvErrorMsgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsgDetail == null) {
        break missingId;
      }

      id = R.id.tv_error_msg_title;
      AppCompatTextView tvErrorMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_error_page;
      AppCompatTextView tvTitleErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleErrorPage == null) {
        break missingId;
      }

      id = R.id.view_place_holder_image_error_page;
      AppCompatImageView viewPlaceHolderImageErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolderImageErrorPage == null) {
        break missingId;
      }

      id = R.id.view_preload_success_flag;
      View viewPreloadSuccessFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewPreloadSuccessFlag == null) {
        break missingId;
      }

      id = R.id.view_status_error_page;
      View viewStatusErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusErrorPage == null) {
        break missingId;
      }

      // Same reference as the root; the cast succeeds only when the layout root really is a
      // CoordinatorLayout.
      CoordinatorLayout webActivityRootLayout = (CoordinatorLayout) rootView;

      return new HgwebActivityWebBinding((CoordinatorLayout) rootView, btnReload,
          collapsingToolbarLayout, ivBack, llWebViewBack, llWebViewBackErrorPage, pagView,
          rlErrorPage, rlTitleBarLayoutErrorPage, rlToolbar, tvErrorMsgDetail, tvErrorMsgTitle,
          tvTitle, tvTitleErrorPage, viewPlaceHolderImageErrorPage, viewPreloadSuccessFlag,
          viewStatusErrorPage, webActivityRootLayout);
    }
    // Turns the numeric id into its full resource name so the message says which view is absent.
    // Example: if btn_reload and collapsingToolbarLayout are found but iv_back is not, checking
    // stops at the third lookup and the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException out of both bind and inflate; only the first
    // missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
