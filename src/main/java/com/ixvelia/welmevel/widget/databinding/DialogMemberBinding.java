/*
 * Binds the dialog_member layout and exposes its ConstraintLayout root and seven children: a
 * bottom button, a top icon, two background images, a close image, and info and title text views.
 * inflate builds the tree and forwards it to bind, which resolves each child by ID in a fixed
 * order and only then calls the constructor, so every exposed field is set. getRoot returns the
 * same root view that bind was given.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class DialogMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogMemberBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton btnBottom, @NonNull AppCompatImageView iconTop,
      @NonNull ImageView imgBg, @NonNull ImageView imgBgTop, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBottom = btnBottom;
    this.iconTop = iconTop;
    this.imgBg = imgBg;
    this.imgBgTop = imgBgTop;
    this.imgClose = imgClose;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only shapes the layout params;
    // attaching, if asked for, happens separately so bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_member, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    // Lookups run in ID order and stop at the first failure, so with both icon_top and tv_info
    // absent only icon_top is reported, because id already holds R.id.icon_top when the block is
    // left.
    missingId: {
      id = R.id.btn_bottom;
      AppCompatButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.icon_top;
      AppCompatImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_top;
      ImageView imgBgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last two lookups, view_card and view_content, must also succeed for bind to return,
      // yet neither view is stored in the binding.
      id = R.id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; another root type
      // throws ClassCastException.
      return new DialogMemberBinding((ConstraintLayout) rootView, btnBottom, iconTop, imgBg,
          imgBgTop, imgClose, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
