/*
 * Inflates R.layout.dialog_common_reward and binds its button, three AppCompat image views, two
 * AppCompat text views and an inner ConstraintLayout, all under a ConstraintLayout root. bind
 * looks up nine ids in order, two of them only as presence checks, and throws a
 * NullPointerException naming the first one missing.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

/**
 * Instances come from bind or the public constructor; every field is final and assigned once, so a
 * binding cannot be pointed at other views later.
 */
public final class DialogCommonRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bottomButton;

  @NonNull
  public final AppCompatImageView bgHaloImage;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from R.id.view_bg, while the similarly named bgHaloImage comes from img_bg_halo.
   */
  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final ConstraintLayout contentView;

  public DialogCommonRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bottomButton, @NonNull AppCompatImageView bgHaloImage,
      @NonNull AppCompatImageView topImage, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView bgImage,
      @NonNull ConstraintLayout contentView) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.bgHaloImage = bgHaloImage;
    this.topImage = topImage;
    this.infoText = infoText;
    this.titleText = titleText;
    this.bgImage = bgImage;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the root for bind to cast; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRewardBinding bind(@NonNull View rootView) {
    // 任一必要视图缺失时跳出代码块并抛出异常
    int id;
    // id is read after the block, so each lookup sets it first; for example, a missing view_top
    // leaves R.id.view_top for the message.
    missingId: {
      id = R.id.btn_bottom;
      AppCompatButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.img_bg_halo;
      AppCompatImageView bgHaloImage = ViewBindings.findChildViewById(rootView, id);
      if (bgHaloImage == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // view_card and view_top are checked but not stored, so a layout lacking either fails here
      // even though no field holds them.
      id = R.id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.view_top;
      FrameLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast follows all lookups, so a wrong root type shows up as ClassCastException only
      // after every id was found.
      return new DialogCommonRewardBinding((ConstraintLayout) rootView, bottomButton, bgHaloImage,
          topImage, infoText, titleText, bgImage, contentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
