/*
 * Binds the dialog_universal_sharing view tree to typed fields. inflate creates the tree and
 * passes it to bind, which looks up eighteen IDs in a fixed order and constructs the binding only
 * if none is missing; the constructor only stores references. Field names follow the binding's own
 * naming rather than the IDs: linkLayout, messageLayout, momentsLayout, moreLayout and
 * wechatLayout hold the ll_link, ll_message, ll_moments, ll_more and ll_wechat containers.
 */
package com.ixvelia.welmevel.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.share.R;

public final class DialogUniversalSharingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View linkBg;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ConstraintLayout momentsLayout;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final ConstraintLayout wechatLayout;

  @NonNull
  public final View messageBg;

  @NonNull
  public final View moreBg;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMoments;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechat;

  /**
   * Arguments must come in this exact order because bind passes them by position. Several of them
   * share the type ConstraintLayout or View, so a swap would still compile yet wire the wrong
   * views.
   */
  public DialogUniversalSharingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View linkBg, @NonNull ConstraintLayout linkLayout,
      @NonNull ConstraintLayout messageLayout, @NonNull ConstraintLayout momentsLayout,
      @NonNull ConstraintLayout moreLayout, @NonNull ConstraintLayout wechatLayout,
      @NonNull View messageBg, @NonNull View moreBg, @NonNull AppCompatTextView tvCopyLink,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvMoments,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWechat) {
    this.rootView = rootView;
    this.divider = divider;
    this.linkBg = linkBg;
    this.linkLayout = linkLayout;
    this.messageLayout = messageLayout;
    this.momentsLayout = momentsLayout;
    this.moreLayout = moreLayout;
    this.wechatLayout = wechatLayout;
    this.messageBg = messageBg;
    this.moreBg = moreBg;
    this.tvCopyLink = tvCopyLink;
    this.tvMessage = tvMessage;
    this.tvMoments = tvMoments;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniversalSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversalSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent only supplying layout params. When attachToParent
    // is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_universal_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversalSharingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Only the first missing view is ever reported: if both ll_more and tv_title are absent, the
    // block exits at ll_more and tv_title is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // icon_top, image_moments and image_wechat are checked like the rest, so removing any of
      // them from the layout makes bind throw even though the binding exposes none of them.
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.image_moments;
      // The declared local type acts as a cast: a view with this ID that is not an
      // AppCompatImageView raises ClassCastException rather than the missing-view error.
      AppCompatImageView imageMoments = ViewBindings.findChildViewById(rootView, id);
      if (imageMoments == null) {
        break missingId;
      }

      id = R.id.image_wechat;
      AppCompatImageView imageWechat = ViewBindings.findChildViewById(rootView, id);
      if (imageWechat == null) {
        break missingId;
      }

      id = R.id.link_bg;
      View linkBg = ViewBindings.findChildViewById(rootView, id);
      if (linkBg == null) {
        break missingId;
      }

      id = R.id.ll_link;
      ConstraintLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_message;
      ConstraintLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_moments;
      ConstraintLayout llMoments = ViewBindings.findChildViewById(rootView, id);
      if (llMoments == null) {
        break missingId;
      }

      id = R.id.ll_more;
      ConstraintLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      ConstraintLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.more_bg;
      View moreBg = ViewBindings.findChildViewById(rootView, id);
      if (moreBg == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      AppCompatTextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_moments;
      AppCompatTextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      AppCompatTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogUniversalSharingBinding((ConstraintLayout) rootView, divider, linkBg, llLink,
          llMessage, llMoments, llMore, llWechat, messageBg, moreBg, tvCopyLink, tvMessage,
          tvMoments, tvMore, tvTitle, tvWechat);
    }
    // getResourceName turns the saved int ID into its package:type/name form, for example one
    // ending in id/tv_wechat when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
