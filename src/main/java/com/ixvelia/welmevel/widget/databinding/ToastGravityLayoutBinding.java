/*
 * Wraps the toast layout, a LinearLayout with an icon, an inner frame and a message text view, in
 * a ViewBinding. inflate builds the tree from the layout resource, attaches it only on request,
 * and calls bind. bind requires all three children and keeps only the root.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

public final class ToastGravityLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ToastGravityLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGravityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGravityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params, and attaching waits for the check below. Requesting
    // attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toast_gravity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGravityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first child not found leaves its id in id and breaks to the error path, in the order
      // img_icon, ll_toast_frame, message.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ll_toast_frame;
      LinearLayout llToastFrame = ViewBindings.findChildViewById(rootView, id);
      if (llToastFrame == null) {
        break missingId;
      }

      // This id comes from the platform's android.R rather than the app's R. getResourceName
      // therefore reports it under the android package, as android:id/message.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast runs after all lookups, so missing children are reported before a wrong root
      // type.
      return new ToastGravityLayoutBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
