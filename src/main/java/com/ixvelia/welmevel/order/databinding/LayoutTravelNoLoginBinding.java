/*
 * Binds the not-logged-in screen. inflate builds layout_travel_no_login, and bind finds a button,
 * an image and an info text under a NestedScrollView root, plus a nested recommended section. That
 * section is bound by handing its view to LayoutTravelRecommendedPlaceholderNoLoginBinding.bind.
 * The result therefore holds a child binding rather than a plain view, and callers reach the
 * section through layoutRecommended.
 */
package com.ixvelia.welmevel.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.order.R;

public final class LayoutTravelNoLoginBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView btnEmpty;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * Holds the nested section's binding object built in bind, not the included View itself.
   */
  @NonNull
  public final LayoutTravelRecommendedPlaceholderNoLoginBinding layoutRecommended;

  @NonNull
  public final AppCompatTextView tvEmptyInfo;

  public LayoutTravelNoLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnEmpty, @NonNull ImageView imgEmpty,
      @NonNull LayoutTravelRecommendedPlaceholderNoLoginBinding layoutRecommended,
      @NonNull AppCompatTextView tvEmptyInfo) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.imgEmpty = imgEmpty;
    this.layoutRecommended = layoutRecommended;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView. Otherwise the root is
    // returned unattached.
    View root = inflater.inflate(R.layout.layout_travel_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelNoLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_empty;
      AppCompatTextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_recommended;
      // Found as a plain View, then passed to the nested bind on the next line. A missing ID here
      // breaks out like the others. Any exception thrown inside the nested bind propagates from
      // there, not through this block's message.
      View layoutRecommended = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommended == null) {
        break missingId;
      }
      LayoutTravelRecommendedPlaceholderNoLoginBinding binding__layoutRecommended = LayoutTravelRecommendedPlaceholderNoLoginBinding.bind(layoutRecommended);

      // The cast comes before tv_empty_info is checked, so a wrong root type throws
      // ClassCastException ahead of that lookup.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.tv_empty_info;
      AppCompatTextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      return new LayoutTravelNoLoginBinding(root, btnEmpty, imgEmpty,
          binding__layoutRecommended, tvEmptyInfo);
    }
    // For example, with img_empty absent, id still equals R.id.img_empty here, and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
