/*
 * Binds the item_staggered_record layout, whose FrameLayout root wraps a single HomeRecordProView.
 * inflate builds the tree and passes its root to bind, which requires the record_view id to be
 * present and otherwise throws with that id's name.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.view.pro.HomeRecordProView;

public final class ItemStaggeredRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HomeRecordProView recordView;

  public ItemStaggeredRecordBinding(@NonNull FrameLayout rootView,
      @NonNull HomeRecordProView recordView) {
    this.rootView = rootView;
    this.recordView = recordView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the FrameLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_staggered_record, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a failure here always reports record_view.
      id = R.id.record_view;
      HomeRecordProView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a FrameLayout.
      return new ItemStaggeredRecordBinding((FrameLayout) rootView, recordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
