/*
 * Gives typed access to the mine_item_subscribe layout: a ConstraintLayout root that must contain
 * a SubscribeTipView with id view_subscribe. inflate creates the layout and hands it to bind. bind
 * returns the binding when that view is found and otherwise throws, naming the id.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.mine.R;
import com.ixvelia.welmevel.widget.SubscribeTipView;

public final class MineItemSubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SubscribeTipView viewSubscribe;

  public MineItemSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscribeTipView viewSubscribe) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.viewSubscribe = viewSubscribe;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.mine_item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so it is the only id the error message below can name.
      id = R.id.view_subscribe;
      SubscribeTipView viewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribe == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. The same object
      // becomes both rootView and rootLayout.
      return new MineItemSubscribeBinding((ConstraintLayout) rootView, viewSubscribe);
    }
    // The exception text is the fixed prefix followed by the full resource name of view_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
