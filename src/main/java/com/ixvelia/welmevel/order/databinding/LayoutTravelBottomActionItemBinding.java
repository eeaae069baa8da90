/*
 * Wraps the layout_travel_bottom_action_item layout in typed fields. inflate builds the view tree
 * and hands it to bind, which finds the single required text view and pairs it with the
 * ConstraintLayout root. bind throws if that text view is absent.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

/** Layout bottom action item */
public final class LayoutTravelBottomActionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvViewAll;

  public LayoutTravelBottomActionItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvViewAll) {
    this.root = root;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTravelBottomActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a container, so
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelBottomActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while the step
    // below adds the view at most once. Passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_travel_bottom_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelBottomActionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with id set to its resource.
    int id;
    missingId: {
      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds. A root that isn't a ConstraintLayout fails
      // here with ClassCastException.
      return new LayoutTravelBottomActionItemBinding((ConstraintLayout) rootView, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
