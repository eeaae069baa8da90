/*
 * Wraps the login_item_email_suggest layout, whose root must be a ConstraintLayout, and exposes
 * its single tv_email_suggest TextView. The inflate overloads build the layout and pass its root
 * to bind. bind throws if that one child is missing.
 */
package com.ixvelia.welmevel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.login.R;

public final class LoginItemEmailSuggestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The only child view kept; bind requires it.
   */
  @NonNull
  public final TextView tvEmailSuggest;

  public LoginItemEmailSuggestBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvEmailSuggest) {
    this.root = root;
    this.tvEmailSuggest = tvEmailSuggest;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginItemEmailSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginItemEmailSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.login_item_email_suggest, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemEmailSuggestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_email_suggest is absent, the break skips the constructor and the message names this
      // id.
      id = R.id.tv_email_suggest;
      TextView tvEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSuggest == null) {
        break missingId;
      }

      return new LoginItemEmailSuggestBinding((ConstraintLayout) rootView, tvEmailSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
