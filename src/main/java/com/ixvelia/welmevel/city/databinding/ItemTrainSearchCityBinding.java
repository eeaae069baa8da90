/*
 * Gives typed access to the item_train_search_city layout: a hint text, a name text and a plain
 * View line under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up four
 * children in order (icon, hint, name, line) and throws on the first one it cannot find. Only a
 * complete set produces a binding.
 */
package com.ixvelia.welmevel.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.city.R;

public final class ItemTrainSearchCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Held as a plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View line;

  /**
   * Arguments come from bind after every lookup has passed, so none is null.
   */
  public ItemTrainSearchCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hint, @NonNull AppCompatTextView name, @NonNull View line) {
    this.rootView = rootView;
    this.hint = hint;
    this.name = name;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params here; the later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_train_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainSearchCityBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported; a layout missing both tv_hint and v_line
    // reports tv_hint, because the break happens before v_line is tried.
    missingId: {
      // The icon is required even though it is not passed to the constructor.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // v_line is the last check, so a failure here means the three views before it were all
      // found.
      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemTrainSearchCityBinding((ConstraintLayout) rootView, hint, name, line);
    }
    // The resource name of the failed id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
