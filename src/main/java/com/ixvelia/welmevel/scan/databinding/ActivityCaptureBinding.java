/*
 * Binds the capture screen layout: inflate builds the view tree from activity_capture, and bind
 * checks that each required child view is present before wrapping the root. The binding keeps only
 * the root, stored as both rootView and contentView. A layout that lacks any checked view fails
 * with a NullPointerException naming the missing ID.
 */
package com.ixvelia.welmevel.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.scan.R;
import com.ixvelia.welmevel.scan.view.AspectRatioSurfaceView;
import com.ixvelia.welmevel.scan.view.ViewfinderView;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout contentView;

  public ActivityCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand only when asked, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a missing view breaks out with id holding that
    // view's ID for the error message; checks run in order and the first missing view wins.
    missingId: {
      id = R.id.btn_album;
      TextView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_flash;
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
      if (llFlash == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.scanner_view;
      AspectRatioSurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.tv_flash;
      TextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      ViewfinderView viewfinderContent = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContent == null) {
        break missingId;
      }

      return new ActivityCaptureBinding((ConstraintLayout) rootView, contentView);
    }
    // For example, a layout without tv_info breaks out with id set to R.id.tv_info, and the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
