/*
 * Wraps the subscribe tip layout in a ViewBinding. Its root is a LinearLayout holding a close
 * image, a Lottie animation view, a subscription switch and an info text. inflate builds the tree
 * from the layout resource, attaches it to a parent only on request, and passes it to bind. bind
 * checks the four children in order before wrapping the root.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvelia.welmevel.widget.R;

public final class LayoutSubscribeTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutSubscribeTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params, and attaching is done below. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_subscribe_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeTipBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out with id naming it, and the message then uses that child's
    // resource name.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_message;
      // The assignment casts the found view to LottieAnimationView, so a view of another class
      // with this id throws ClassCastException.
      LottieAnimationView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A wrong root type throws only once img_close and
      // img_message are found, and before switch_subscription and tv_info are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.switch_subscription;
      SwitchCompat switchSubscription = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new LayoutSubscribeTipBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
