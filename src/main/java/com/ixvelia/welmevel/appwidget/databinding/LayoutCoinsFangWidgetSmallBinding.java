/*
 * Gives typed access to the views of the small coins widget layout, which has the same ids and
 * view types as the large one. inflate creates the view tree from the small layout resource and
 * hands its root to bind, and callers that already hold an inflated root can call bind directly.
 * bind checks ten ids one after another, stops at the first absent one, and throws a
 * NullPointerException carrying that id's resource name. If every id is found, the private
 * constructor stores the views in final fields.
 */
package com.ixvelia.welmevel.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.appwidget.R;

public final class LayoutCoinsFangWidgetSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with layoutRoot, since bind passes the same root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBgEmpty;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgToward;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Holds the root view itself, cast rather than looked up, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTowards;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTowardInfo;

  @NonNull
  public final TextView tvTowardText;

  /**
   * Reached only from bind once all ten lookups have returned views, so every field is non-null.
   */
  private LayoutCoinsFangWidgetSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBgEmpty, @NonNull ImageView imgBottom, @NonNull ImageView imgToward,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout layoutTowards,
      @NonNull TextView tvBtn, @NonNull TextView tvTitle, @NonNull TextView tvTowardInfo,
      @NonNull TextView tvTowardText) {
    this.rootView = rootView;
    this.imgBgEmpty = imgBgEmpty;
    this.imgBottom = imgBottom;
    this.imgToward = imgToward;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.layoutTowards = layoutTowards;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
    this.tvTowardInfo = tvTowardInfo;
    this.tvTowardText = tvTowardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static LayoutCoinsFangWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinsFangWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only provides layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_coins_fang_widget_small, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to LinearLayout for layoutRoot and for the root field, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  public static LayoutCoinsFangWidgetSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the only way past the return, so code after it runs
    // only after a failed lookup, with id set to that view's id.
    missingId: {
      id = R.id.img_bg_empty;
      ImageView imgBgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgBgEmpty == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.img_toward;
      ImageView imgToward = ViewBindings.findChildViewById(rootView, id);
      if (imgToward == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // No id is set for this step, so a failed cast here never produces the missing-id message.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_towards;
      RelativeLayout layoutTowards = ViewBindings.findChildViewById(rootView, id);
      if (layoutTowards == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toward_info;
      TextView tvTowardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTowardInfo == null) {
        break missingId;
      }

      id = R.id.tv_toward_text;
      TextView tvTowardText = ViewBindings.findChildViewById(rootView, id);
      if (tvTowardText == null) {
        break missingId;
      }

      return new LayoutCoinsFangWidgetSmallBinding((LinearLayout) rootView, imgBgEmpty, imgBottom,
          imgToward, layoutContent, layoutRoot, layoutTop, layoutTowards, tvBtn, tvTitle,
          tvTowardInfo, tvTowardText);
    }
    // Only the first missing id is reported; for example, a layout without img_toward names that
    // id even if tv_btn is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
