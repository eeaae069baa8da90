/*
 * Binds the currency list item and exposes a selection ImageView and a name TextView under a
 * ConstraintLayout root. inflate builds the item and calls bind. bind looks up both children in
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class LayoutSettingCurrencyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvName;

  public LayoutSettingCurrencyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the item is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item's root, not parent, reaches bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_currency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingCurrencyItemBinding bind(@NonNull View rootView) {
    // Every listed child must exist; otherwise the first missing ID is reported.
    int id;
    // img_selected is checked before tv_name, so if both are missing only img_selected is
    // reported.
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both fields come from the lookups above. The cast requires a ConstraintLayout root.
      return new LayoutSettingCurrencyItemBinding((ConstraintLayout) rootView, imgSelected, tvName);
    }
    // id still holds the ID whose lookup returned null, and it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
