/*
 * Binds the error-state layout. inflate builds the view tree from layout_travel_error, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the retry button, error image,
 * hint and title, then wraps them with the scroll-view root in one object whose fields are public
 * and final. Callers reach the root through getRoot and the four child views through the fields.
 * bind fails with a NullPointerException naming the first required ID it cannot find.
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

public final class LayoutTravelErrorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView btnErrorRetry;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final AppCompatTextView tvErrorHint;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  public LayoutTravelErrorBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnErrorRetry, @NonNull ImageView imgError,
      @NonNull AppCompatTextView tvErrorHint, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnErrorRetry = btnErrorRetry;
    this.imgError = imgError;
    this.tvErrorHint = tvErrorHint;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without attaching. Attaching is then done separately, which means bind always receives
    // the inflated root itself. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_travel_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelErrorBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. When a lookup returns null and the block is left early,
    // the message below names exactly that view. Lookups run in a fixed order and the first miss
    // wins.
    int id;
    missingId: {
      id = R.id.btn_error_retry;
      AppCompatTextView btnErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorRetry == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      // The cast sits between lookups. It throws ClassCastException if the root passed to bind is
      // not a NestedScrollView, and it does so before the remaining two IDs are checked.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.tv_error_hint;
      AppCompatTextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new LayoutTravelErrorBinding(root, btnErrorRetry, imgError,
          tvErrorHint, tvErrorTitle);
    }
    // Reached only by a break. For example, if tv_error_hint is absent, id still equals
    // R.id.tv_error_hint here, so the message ends with that entry's resource name, one ending in
    // id/tv_error_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
