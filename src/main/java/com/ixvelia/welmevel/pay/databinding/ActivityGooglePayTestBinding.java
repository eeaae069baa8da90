/*
 * Binds the Google Pay test layout to typed fields. inflate builds the tree from
 * activity_google_pay_test and hands it to bind. bind finds the toolbar, the title and two text
 * views by id and passes them to the constructor. The binding cannot change once built, and
 * getRoot returns the LinearLayoutCompat root.
 */
package com.ixvelia.welmevel.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.pay.R;
import com.ixvelia.welmevel.widget.FleTextView;

public final class ActivityGooglePayTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FleTextView tvGooglePay;

  @NonNull
  public final AppCompatTextView tvIsCanUse;

  public ActivityGooglePayTestBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull FleTextView tvGooglePay,
      @NonNull AppCompatTextView tvIsCanUse) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvGooglePay = tvGooglePay;
    this.tvIsCanUse = tvIsCanUse;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglePayTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglePayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it, and
    // attaching is then done by hand so one path serves both cases. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_google_pay_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglePayTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_google_pay;
      FleTextView tvGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePay == null) {
        break missingId;
      }

      id = R.id.tv_is_can_use;
      AppCompatTextView tvIsCanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvIsCanUse == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayoutCompat, because any other root type fails this cast
      // with a ClassCastException.
      return new ActivityGooglePayTestBinding((LinearLayoutCompat) rootView, toolbar, toolbarTitle,
          tvGooglePay, tvIsCanUse);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
