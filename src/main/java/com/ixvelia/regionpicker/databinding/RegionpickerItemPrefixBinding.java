/*
 * Binds the region prefix item layout: inflate builds the tree from its layout resource and
 * optionally attaches it, then bind looks up the one required text view by id, throwing with the
 * id's resource name if it is absent.
 */
package com.ixvelia.regionpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.regionpicker.R;

public final class RegionpickerItemPrefixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRegionPrefix;

  public RegionpickerItemPrefixBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRegionPrefix) {
    this.rootView = rootView;
    this.tvRegionPrefix = tvRegionPrefix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionpickerItemPrefixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionpickerItemPrefixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.regionpicker_item_prefix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionpickerItemPrefixBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // A break out of this block jumps to the error path with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.tv_region_prefix;
      TextView tvRegionPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionPrefix == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails.
      return new RegionpickerItemPrefixBinding((ConstraintLayout) rootView, tvRegionPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
