/*
 * Gives typed access to the views of the discount detail dialog layout. inflate loads
 * layout_discount_detail_dialog and hands it to bind. bind checks eleven child ids in a fixed
 * order and returns a binding that holds the bottom button, the code row with its copy label, the
 * text views and the title. The root must be a ConstraintLayout and is stored both as rootView and
 * as container. If any id is absent, bind throws a NullPointerException naming the first one
 * missing.
 */
package com.ixvelia.welmevel.discount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.discount.R;

public final class LayoutDiscountDetailDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvRulesDetail;

  @NonNull
  public final AppCompatTextView tvRulesTitle;

  @NonNull
  public final TextView tvTitle;

  public LayoutDiscountDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBottom, @NonNull ConstraintLayout container,
      @NonNull LinearLayout llCode, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvRulesDetail, @NonNull AppCompatTextView tvRulesTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.container = container;
    this.llCode = llCode;
    this.tvCopy = tvCopy;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.tvRulesDetail = tvRulesDetail;
    this.tvRulesTitle = tvRulesTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, because attach is false here. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_discount_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountDetailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      AppCompatButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // The cast sits between the btn_bottom check and the icon_top lookup. So a root that is not
      // a ConstraintLayout raises ClassCastException only once btn_bottom has been found.
      // container is the same object as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon_top;
      // icon_top is fetched as a TextView and view_line as an AppCompatTextView. If the view under
      // either id has a different class, the assignment throws ClassCastException instead of the
      // missing-id error. Like ll_bottom, neither gets a field, yet each must exist for bind to
      // succeed.
      TextView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_rules_detail;
      AppCompatTextView tvRulesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesDetail == null) {
        break missingId;
      }

      id = R.id.tv_rules_title;
      AppCompatTextView tvRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      AppCompatTextView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every check has passed at this point, so each stored field is non-null, as its annotation
      // promises.
      return new LayoutDiscountDetailDialogBinding((ConstraintLayout) rootView, btnBottom, container,
          llCode, tvCopy, tvHint, tvInfo, tvRulesDetail, tvRulesTitle, tvTitle);
    }
    // Checking stops at the first gap. For example, if tv_copy is absent, the message names
    // tv_copy even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
