/*
 * Wraps the code-verifying screen's layout in a binding that holds its root ConstraintLayout, a
 * PAGImageView and a FrameLayout container. Both inflate overloads end in bind, and a caller with
 * an already inflated root can call bind directly. bind looks up each required child by resource
 * ID and stops with a NullPointerException naming the first ID it cannot find.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

import org.libpag.PAGImageView;

public final class LoginActivityCodeVerifingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PAGImageView pagView;

  @NonNull
  public final FrameLayout wvContainer;

  public LoginActivityCodeVerifingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGImageView pagView, @NonNull FrameLayout wvContainer) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.wvContainer = wvContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityCodeVerifingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityCodeVerifingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root still gets layout params from parent;
    // attaching happens separately below, and passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.login_activity_code_verifing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityCodeVerifingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be named in the exception.
    int id;
    // Any lookup that misses breaks out of this labeled block, which skips the constructor and
    // lands on the exception after it.
    missingId: {
      id = R.id.pagView;
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.wv_container;
      FrameLayout wvContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, which
      // is a separate failure from the missing-view exception.
      return new LoginActivityCodeVerifingBinding((ConstraintLayout) rootView, pagView,
          wvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
