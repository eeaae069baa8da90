/*
 * Inflates the order details dialog, whose root is a LinearLayoutCompat, and exposes its header,
 * order list, feedback area and the two footer buttons. bind checks eleven ids in a fixed order.
 * It throws a NullPointerException naming the first missing one, so a returned binding has every
 * stored field found. contentLayout is not looked up by id: it is the root itself. header_layout,
 * icon_top and iv_arrow are required but not stored.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.widget.ColorfulTextView;
import com.ixvelia.welmevel.widget.FleTextView;

public final class DialogOrderDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final CardView footerLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FleTextView leaveBtn;

  @NonNull
  public final FleTextView proceedBtn;

  @NonNull
  public final RecyclerView rvOrderInfo;

  @NonNull
  public final ColorfulTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewFeedback;

  @NonNull
  public static DialogOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup can fail here, so contentLayout and rootView end up referring to the same
      // object. The cast throws ClassCastException before any id check if the root is another
      // type.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      // id is first assigned here, before the first possible break, so it is always set when the
      // error path reads it.
      id = R.id.footer_layout;
      CardView footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // These three lookups only confirm the views exist; none of them is passed to the
      // constructor.
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_top;
      AppCompatTextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leave_btn;
      FleTextView leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.proceed_btn;
      FleTextView proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.rv_order_info;
      // The order list is bound without an adapter or layout manager. Whoever holds the binding
      // has to set those before rows can appear.
      RecyclerView rvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      ColorfulTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_feedback;
      // Bound as a plain View, so any view class with this id satisfies the check and the cast.
      View viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, so both fields refer
      // to the same view.
      return new DialogOrderDetailsBinding((LinearLayoutCompat) rootView, contentLayout, footerLayout,
          ivIcon, leaveBtn, proceedBtn, rvOrderInfo, tvFeedback, tvTitle, viewFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the given views without checks; bind is the path that verifies them against the layout.
   */
  public DialogOrderDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull CardView footerLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull FleTextView leaveBtn,
      @NonNull FleTextView proceedBtn, @NonNull RecyclerView rvOrderInfo,
      @NonNull ColorfulTextView tvFeedback, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewFeedback) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.ivIcon = ivIcon;
    this.leaveBtn = leaveBtn;
    this.proceedBtn = proceedBtn;
    this.rvOrderInfo = rvOrderInfo;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
    this.viewFeedback = viewFeedback;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
