/*
 * Gives typed access to the item_train_hot_city layout's two text views, the hint and the city
 * name, under a ConstraintLayout root. The inflate overloads inflate the layout and always finish
 * through bind. bind checks the hint first and then the name, and it fails with a
 * NullPointerException that names the first missing id.
 */
package com.ixvelia.welmevel.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.city.R;

public final class ItemTrainHotCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityHint;

  @NonNull
  public final AppCompatTextView cityName;

  /**
   * Stores the views exactly as bind found them; both must be non-null children of rootView.
   */
  public ItemTrainHotCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cityHint, @NonNull AppCompatTextView cityName) {
    this.rootView = rootView;
    this.cityHint = cityHint;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided by attachToParent rather than by the inflater, so a null parent is fine
    // only when the flag is false.
    View root = inflater.inflate(R.layout.item_train_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainHotCityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup; if tv_city_hint is found but tv_city_name is
    // not, the message names tv_city_name.
    missingId: {
      id = R.id.tv_city_hint;
      AppCompatTextView cityHint = ViewBindings.findChildViewById(rootView, id);
      if (cityHint == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout for the cast.
      return new ItemTrainHotCityBinding((ConstraintLayout) rootView, cityHint, cityName);
    }
    // The numeric id is mapped to its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
