/*
 * Binds the item_flight_hot_city layout to typed fields: its ConstraintLayout root, a city name
 * text view and a placeholder text view. inflate creates the tree and delegates to bind. bind
 * finds both children by id and returns the binding, or throws a NullPointerException that carries
 * the resource name of the first id not found.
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

public final class ItemFlightHotCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatTextView tvPlaceholder;

  public ItemFlightHotCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCityName, @NonNull AppCompatTextView tvPlaceholder) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flight_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so attaching never changes which views
    // are required.
    return bind(root);
  }

  @NonNull
  public static ItemFlightHotCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      AppCompatTextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root must also be a ConstraintLayout
      // for the cast to succeed.
      return new ItemFlightHotCityBinding((ConstraintLayout) rootView, tvCityName, tvPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a readable name of the form package:id/tv_placeholder
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
