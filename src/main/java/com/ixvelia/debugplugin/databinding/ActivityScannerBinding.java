/*
 * Binds the activity_scanner layout, whose root is a LinearLayout. bind requires, in this order, a
 * flash ImageButton, a SurfaceView and a ViewfinderView under the root. It throws naming the first
 * one absent, and the binding exposes only the root.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.scanner.ViewfinderView;
import com.ixvelia.debugplugin.R;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityScannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses R.layout, and bind uses R.id. The inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      // The assignment casts the found view to ViewfinderView, so the layout must declare that
      // class, or a subclass, at viewfinder_content.
      ViewfinderView viewfinderContent = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // All three checks passed. The cast requires the root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new ActivityScannerBinding((LinearLayout) rootView);
    }
    // id names the first missing view in the order btn_flash, scanner_view, viewfinder_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
