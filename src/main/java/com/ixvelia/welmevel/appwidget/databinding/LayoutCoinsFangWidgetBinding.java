/*
 * Gives typed access to the views of the fang coins widget layout. Inflating creates the layout
 * and passes its root to bind. Bind finds ten required children in a fixed order and builds an
 * instance only when every one is present. If one is absent, bind throws an exception that names
 * the missing resource. The public fields never change after construction.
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

public final class LayoutCoinsFangWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind also stores in layoutRoot.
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
   * Reached only from bind, after all lookups have returned non-null views.
   */
  private LayoutCoinsFangWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBgEmpty, @NonNull ImageView imgBottom, @NonNull ImageView imgToward,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout layoutTowards, @NonNull TextView tvBtn,
      @NonNull TextView tvTitle, @NonNull TextView tvTowardInfo, @NonNull TextView tvTowardText) {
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
   * Calls the full overload with no parent and no attachment, so the root has no layout params
   * from a container.
   */
  @NonNull
  public static LayoutCoinsFangWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinsFangWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's root rather than the
    // parent. The parent, if given, only supplies layout params. A requested attachment is done
    // with addView afterwards, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_coins_fang_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinsFangWidgetBinding bind(@NonNull View rootView) {
    // Updated before each lookup. When the labelled block is left early, it names the view that
    // failed.
    int id;
    // Each failed lookup breaks out of this block, skips the return and reaches the throw below.
    // Lookups run in field order, so the first missing view is the one reported.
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

      // Taken from the root instead of a lookup, because findChildViewById does not test the root
      // itself. The cast fails with ClassCastException unless the layout root is a LinearLayout.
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

      return new LayoutCoinsFangWidgetBinding((LinearLayout) rootView, imgBgEmpty, imgBottom,
          imgToward, layoutContent, layoutRoot, layoutTop, layoutTowards, tvBtn, tvTitle,
          tvTowardInfo, tvTowardText);
    }
    // Example: if tv_btn is missing, the six lookups before it pass and id equals R.id.tv_btn.
    // getResourceName then gives that id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
