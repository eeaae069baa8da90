/*
 * Binds the layout_travel_card_action_item layout, whose root is itself a single
 * AppCompatTextView. bind therefore has no children to look up and just wraps the root after a
 * null check.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.welmevel.order.R;

/** Layout action view item */
public final class LayoutTravelCardActionItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public LayoutTravelCardActionItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelCardActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelCardActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the text view the parent's layout params.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_travel_card_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelCardActionItemBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException naming rootView, since
    // Java does not enforce the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so a layout whose root is another type fails this cast
    // with ClassCastException.
    return new LayoutTravelCardActionItemBinding((AppCompatTextView) rootView);
  }
}
