/*
 * Wraps the activity_logcat_view layout. bind looks up no child views, so the binding exposes only
 * its ConstraintLayout root, reached through getRoot.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvelia.debugplugin.AppResources;

public final class ActivityLogcatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLogcatViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogcatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogcatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root itself. It is
    // attached afterwards only when asked.
    View root = inflater.inflate(AppResources.layout.activity_logcat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogcatViewBinding bind(@NonNull View rootView) {
    // This null test is the only check bind makes: a null root throws NullPointerException with
    // the message rootView. The cast below then throws ClassCastException if the root is not a
    // ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLogcatViewBinding((ConstraintLayout) rootView);
  }
}
