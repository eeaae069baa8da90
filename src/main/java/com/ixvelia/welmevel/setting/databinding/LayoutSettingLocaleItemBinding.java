/*
 * Binds the locale list item and exposes its ConstraintLayout root, a selection ImageView and a
 * name TextView. inflate creates the item and hands it to bind. bind checks four child IDs, in
 * order card, icon, selection image and name, and throws a NullPointerException for the first one
 * absent.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class LayoutSettingLocaleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvName;

  public LayoutSettingLocaleItemBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutSettingLocaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the item is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingLocaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item's own root as the return value so the cast in bind holds. Attaching
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_locale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingLocaleItemBinding bind(@NonNull View rootView) {
    // Every listed child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // card_locale and img_icon must be present, but the binding keeps no field for either.
      id = R.id.card_locale;
      CardView cardLocale = ViewBindings.findChildViewById(rootView, id);
      if (cardLocale == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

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

      // Reached only after all four lookups succeed. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSettingLocaleItemBinding((ConstraintLayout) rootView, imgSelected, tvName);
    }
    // Example: if card_locale exists but img_icon does not, id is R.id.img_icon here, and neither
    // img_selected nor tv_name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
