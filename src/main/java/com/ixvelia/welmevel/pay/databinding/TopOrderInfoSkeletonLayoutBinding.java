/*
 * Binds the skeleton variant of the top order info layout. Its bind requires four
 * DiagonalGradientView children (dgv_discount, dgv_info, dgv_original and dgv_title) before
 * wrapping the ConstraintLayout root. Inflation and the missing-ID error follow the same pattern
 * as the sibling bindings.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.pay.widget.DiagonalGradientView;

public final class TopOrderInfoSkeletonLayoutBinding implements ViewBinding {
  /**
   * Also returned by getRoot; the binding holds no other view.
   */
  public final ConstraintLayout rootView;

  public TopOrderInfoSkeletonLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopOrderInfoSkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopOrderInfoSkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root, which bind then
    // validates.
    View root = inflater.inflate(R.layout.top_order_info_skeleton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopOrderInfoSkeletonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the listed order and stop at the first null, so if only dgv_original is
    // absent, the message names dgv_original and dgv_title is never looked up.
    missingId: {
      id = R.id.dgv_discount;
      DiagonalGradientView dgvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (dgvDiscount == null) {
        break missingId;
      }

      id = R.id.dgv_info;
      DiagonalGradientView dgvInfo = ViewBindings.findChildViewById(rootView, id);
      if (dgvInfo == null) {
        break missingId;
      }

      id = R.id.dgv_original;
      DiagonalGradientView dgvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (dgvOriginal == null) {
        break missingId;
      }

      id = R.id.dgv_title;
      DiagonalGradientView dgvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new TopOrderInfoSkeletonLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
