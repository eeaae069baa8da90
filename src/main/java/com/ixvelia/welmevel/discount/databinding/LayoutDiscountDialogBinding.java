/*
 * Gives typed access to the views of the discount dialog layout. inflate loads
 * layout_discount_dialog and passes it to bind. bind looks up seven child ids in order and returns
 * a binding with the bottom button, its PAGView loading view and label, the list and the title.
 * The ConstraintLayout root is exposed both as rootView and as container. A missing id makes bind
 * throw a NullPointerException naming the first one not found.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

import org.libpag.PAGView;

public final class LayoutDiscountDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBottom;

  @NonNull
  public final PAGView ivBtnLoading;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LayoutDiscountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBottom, @NonNull PAGView ivBtnLoading,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvList, @NonNull TextView tvBtn,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.ivBtnLoading = ivBtnLoading;
    this.container = container;
    this.rvList = rvList;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting layout params, because attach is passed as false.
    // attachToParent set to true needs a non-null parent, since addView is called on it afterward.
    View root = inflater.inflate(R.layout.layout_discount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      LinearLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // icon_top and layout_bottom must exist for bind to succeed, though the binding keeps no
      // field for them.
      id = R.id.icon_top;
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iv_btn_loading;
      PAGView ivBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoading == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // This cast comes after the first four lookups. So with a root of the wrong type, the
      // ClassCastException appears only if those four ids were found. container ends up the same
      // object as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDiscountDialogBinding((ConstraintLayout) rootView, btnBottom, ivBtnLoading,
          container, rvList, tvBtn, tvTitle);
    }
    // Reached only by a break. For example, if rv_list is missing, id holds rv_list's value, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
