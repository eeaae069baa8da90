/*
 * Gives typed access to the mine_item_profile_unlogin layout, a ConstraintLayout root. bind
 * requires six child views, including a FlexboxLayout, to be present. It keeps only btn_empty and
 * iv_scan as fields. inflate creates the layout and passes the root to bind, which throws, naming
 * the first missing id, if any lookup fails.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvelia.welmevel.mine.R;

public final class MineItemProfileUnloginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnEmpty;

  @NonNull
  public final ImageView ivScan;

  public MineItemProfileUnloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEmpty, @NonNull ImageView ivScan) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.btnEmpty = btnEmpty;
    this.ivScan = ivScan;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemProfileUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemProfileUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_item_profile_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemProfileUnloginBinding bind(@NonNull View rootView) {
    // id stays in scope after the labeled block so the error message can name whichever lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.btn_empty;
      AppCompatButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      // img_empty, img_first, layout_flex and tv_empty_info are all checked in turn, and each one
      // must be present for bind to succeed. None of them is stored in the binding.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.img_first;
      ImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_flex;
      FlexboxLayout layoutFlex = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlex == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      AppCompatTextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // Only btnEmpty and ivScan reach the constructor. The cast requires a ConstraintLayout root,
      // or it throws ClassCastException.
      return new MineItemProfileUnloginBinding((ConstraintLayout) rootView, btnEmpty, ivScan);
    }
    // For example, if every view up to layout_flex is found but layout_flex is not, id still holds
    // layout_flex and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
