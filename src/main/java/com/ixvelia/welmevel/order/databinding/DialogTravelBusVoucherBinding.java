/*
 * Binds the dialog_travel_bus_voucher layout, which holds a close icon, paper and scan tab views
 * each with a label and an indicator, and a ViewPager2. inflate creates the view tree and passes
 * it to bind. bind walks eleven child ids in order and stops at the first absent one, throwing
 * with its resource name; otherwise it builds the holder. Callers read the typed fields instead of
 * searching the tree themselves. rootView and contentLayout are the same object.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvelia.welmevel.order.R;

public final class DialogTravelBusVoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout layoutTabPaper;

  @NonNull
  public final LinearLayout layoutTabScan;

  @NonNull
  public final AppCompatTextView tvTabPaper;

  @NonNull
  public final AppCompatTextView tvTabScan;

  @NonNull
  public final View viewTabPaperIndicator;

  @NonNull
  public final View viewTabScanIndicator;

  @NonNull
  public final ViewPager2 vpContent;

  public DialogTravelBusVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout layoutTabPaper, @NonNull LinearLayout layoutTabScan,
      @NonNull AppCompatTextView tvTabPaper, @NonNull AppCompatTextView tvTabScan,
      @NonNull View viewTabPaperIndicator, @NonNull View viewTabScanIndicator,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.contentLayout = contentLayout;
    this.layoutTabPaper = layoutTabPaper;
    this.layoutTabScan = layoutTabScan;
    this.tvTabPaper = tvTabPaper;
    this.tvTabScan = tvTabScan;
    this.viewTabPaperIndicator = viewTabPaperIndicator;
    this.viewTabScanIndicator = viewTabScanIndicator;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelBusVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it, so the root's layout_ attributes are
    // not turned into parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelBusVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. When attachToParent is true, the root
    // is added once by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_travel_bus_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelBusVoucherBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // id is assigned before each lookup so that, on break, it still holds the id whose lookup came
    // back null. The exception is thrown after the block.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // layout_close_slot, layout_tabs and view_right_placeholder are required by bind as well: a
      // layout lacking any of them makes bind throw.
      id = R.id.layout_close_slot;
      LinearLayout layoutCloseSlot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseSlot == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a child lookup. This cast and the one in the return
      // both throw ClassCastException if the root is another view type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_tab_paper;
      LinearLayout layoutTabPaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabPaper == null) {
        break missingId;
      }

      id = R.id.layout_tab_scan;
      LinearLayout layoutTabScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabScan == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.tv_tab_paper;
      AppCompatTextView tvTabPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPaper == null) {
        break missingId;
      }

      id = R.id.tv_tab_scan;
      AppCompatTextView tvTabScan = ViewBindings.findChildViewById(rootView, id);
      if (tvTabScan == null) {
        break missingId;
      }

      id = R.id.view_right_placeholder;
      Space viewRightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewRightPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_tab_paper_indicator;
      View viewTabPaperIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabPaperIndicator == null) {
        break missingId;
      }

      id = R.id.view_tab_scan_indicator;
      View viewTabScanIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabScanIndicator == null) {
        break missingId;
      }

      // vp_content is checked last, so it is reported only when every earlier id was found.
      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new DialogTravelBusVoucherBinding((ConstraintLayout) rootView, ivClose, contentLayout,
          layoutTabPaper, layoutTabScan, tvTabPaper, tvTabScan, viewTabPaperIndicator,
          viewTabScanIndicator, vpContent);
    }
    // Example: a layout missing both tv_tab_scan and vp_content reports tv_tab_scan, since the
    // checks run in order and stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
