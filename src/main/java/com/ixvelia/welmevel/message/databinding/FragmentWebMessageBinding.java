/*
 * Gives typed access to the views of the fragment_web_message layout, so callers need no lookup by
 * id. Both inflate overloads build the layout without attaching it, attach the root themselves
 * only when asked, and then hand it to bind. bind resolves the children by id and either builds
 * the binding or throws, naming the first id it could not find. The constructor only stores what
 * it receives, and every field is final, so one binding stays tied to one view tree.
 */
package com.ixvelia.welmevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.message.R;

public final class FragmentWebMessageBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns to whoever adds the view to the screen.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEmpty;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvSetting;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayoutCompat layoutTop;

  @NonNull
  public final ConstraintLayout llMenus;

  @NonNull
  public final NestedScrollView nsvEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  @NonNull
  public final AppCompatTextView tvEmptyInfo;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final FrameLayout webContainer;

  public FragmentWebMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEmpty, @NonNull CardView cvDelete, @NonNull CardView cvSetting,
      @NonNull ImageView imgEmpty, @NonNull LinearLayoutCompat layoutTop,
      @NonNull ConstraintLayout llMenus, @NonNull NestedScrollView nsvEmpty,
      @NonNull AppCompatTextView tvEmptyHint, @NonNull AppCompatTextView tvEmptyInfo,
      @NonNull AppCompatTextView tvLine, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.cvDelete = cvDelete;
    this.cvSetting = cvSetting;
    this.imgEmpty = imgEmpty;
    this.layoutTop = layoutTop;
    this.llMenus = llMenus;
    this.nsvEmpty = nsvEmpty;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyInfo = tvEmptyInfo;
    this.tvLine = tvLine;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and stays detached until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent generate LayoutParams for
    // the root, while the actual attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_web_message, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws even though the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWebMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup leaves the block with id still holding the id that failed. Reaching the
    // return means all 13 lookups found a view.
    missingId: {
      id = R.id.btn_empty;
      AppCompatButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.cv_delete;
      CardView cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.cv_setting;
      CardView cvSetting = ViewBindings.findChildViewById(rootView, id);
      if (cvSetting == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayoutCompat layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_menus;
      ConstraintLayout llMenus = ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.nsv_empty;
      NestedScrollView nsvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (nsvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      AppCompatTextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      AppCompatTextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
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

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; the id checks above do not cover the
      // root's type, so a different root throws ClassCastException here.
      return new FragmentWebMessageBinding((ConstraintLayout) rootView, btnEmpty, cvDelete,
          cvSetting, imgEmpty, layoutTop, llMenus, nsvEmpty, tvEmptyHint, tvEmptyInfo, tvLine,
          webContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if btn_empty is found but cv_delete is not, id still holds R.id.cv_delete when
    // execution arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, not a checked one, so callers
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
