/*
 * Binds the item_network_diagnosis layout to its ConstraintLayout root. inflate inflates it
 * unattached, adds it to the parent only when asked, and then calls bind. bind checks three
 * children (iv_icon, tv_content, tv_host) in order and throws NullPointerException naming the
 * first missing ID.
 */
package com.ixvelia.welmevel.vallanor.databinding;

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

import com.ixvelia.welmevel.vallanor.R;

public final class ItemNetworkDiagnosisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemNetworkDiagnosisBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_network_diagnosis, parent, false);
    // A true attachToParent requires a non-null parent despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkDiagnosisBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null, so later IDs are not looked up and id names the missing one.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_host;
      AppCompatTextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      // None of the three children is stored, so only the root can be reached through this
      // binding; a root that is not a ConstraintLayout fails the cast.
      return new ItemNetworkDiagnosisBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
