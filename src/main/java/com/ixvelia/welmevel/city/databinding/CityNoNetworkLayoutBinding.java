/*
 * Binds the no-network layout: it inflates the layout, checks that the retry button, the image and
 * the two text views are present, and wraps the ConstraintLayout root. Both inflate overloads hand
 * the inflated view to bind, and bind throws rather than return a binding when a required child is
 * absent.
 */
package com.ixvelia.welmevel.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.city.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class CityNoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CityNoNetworkLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CityNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a non-null parent supply layout params, but
    // the inflated layout root is returned rather than the parent, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.city_no_network_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityNoNetworkLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first absent view, so only one missing
      // id is reported even when several are absent.
      id = R.id.btn_try_again;
      FleTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      AppCompatImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_no_network_subtitle;
      AppCompatTextView tvNoNetworkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworkSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_no_network_title;
      AppCompatTextView tvNoNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworkTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a ConstraintLayout.
      return new CityNoNetworkLayoutBinding((ConstraintLayout) rootView);
    }
    // id still holds the id whose lookup failed. For example, if the image is absent, id is
    // R.id.iv_no_network, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
