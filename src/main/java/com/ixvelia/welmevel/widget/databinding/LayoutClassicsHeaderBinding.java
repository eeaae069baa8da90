/*
 * Binds the layout_classics_header layout, whose root is a FrameLayout and whose one exposed child
 * is pagLoading, a libpag PAGImageView. bind still requires six more children before it builds the
 * binding: four load-more state containers, loading_text and tv_prompt.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

import org.libpag.PAGImageView;

public final class LayoutClassicsHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PAGImageView pagLoading;

  public LayoutClassicsHeaderBinding(@NonNull FrameLayout rootLayout,
      @NonNull PAGImageView pagLoading) {
    this.rootLayout = rootLayout;
    this.pagLoading = pagLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout root; parent
    // only contributes layout params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.layout_classics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassicsHeaderBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    // Seven lookups run in a fixed order; if loading_text is missing, four succeed first and id
    // holds R.id.loading_text when the block is left, so that name is reported.
    missingId: {
      id = R.id.load_more_load_complete_view;
      FrameLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      // load_more_loading_view is typed as a LinearLayout while the other three load-more views
      // are FrameLayouts; a mismatched type under these IDs throws ClassCastException at
      // assignment.
      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.pag_loading;
      PAGImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout for this cast, and only pagLoading is kept
      // from the children found above.
      return new LayoutClassicsHeaderBinding((FrameLayout) rootView, pagLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
