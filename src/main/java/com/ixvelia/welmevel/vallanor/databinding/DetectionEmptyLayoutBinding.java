/*
 * Binds the detection_empty_layout layout. inflate inflates it unattached, adds it to the parent
 * only when asked, and passes the root to bind. bind requires four children by ID, one of them a
 * PAGView, checked in a fixed order, and throws NullPointerException naming the first one missing.
 * None of the four is kept, so the binding exposes only the LinearLayout root.
 */
package com.ixvelia.welmevel.vallanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.vallanor.R;

import org.libpag.PAGView;

public final class DetectionEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DetectionEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetectionEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetectionEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the root is added to parent only
    // once.
    View root = inflater.inflate(R.layout.detection_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetectionEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set, so the message below names that view.
    missingId: {
      id = R.id.btn_begin;
      LinearLayout btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.image_found;
      AppCompatImageView imageFound = ViewBindings.findChildViewById(rootView, id);
      if (imageFound == null) {
        break missingId;
      }

      id = R.id.iv_btn_loading;
      PAGView ivBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoading == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The found children are discarded; callers that need them must look them up again from the
      // root, and the cast fails if the root is not a LinearLayout.
      return new DetectionEmptyLayoutBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
