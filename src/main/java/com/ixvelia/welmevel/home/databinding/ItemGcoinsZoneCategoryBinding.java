/*
 * Gives typed access to the icon and name views of the item_gcoins_zone_category layout under a
 * LinearLayoutCompat root. inflate creates the tree and bind looks up the two children, icon
 * first. If either is absent, bind throws a NullPointerException with its resource name.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class ItemGcoinsZoneCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCategoryIcon;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  public ItemGcoinsZoneCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCategoryIcon, @NonNull AppCompatTextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGcoinsZoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGcoinsZoneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when asked; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_gcoins_zone_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGcoinsZoneCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both ids are absent, the error names iv_category_icon, since the break happens at the
      // first failed lookup.
      id = R.id.iv_category_icon;
      AppCompatImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      AppCompatTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Child lookups succeed before this cast, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new ItemGcoinsZoneCategoryBinding((LinearLayoutCompat) rootView, ivCategoryIcon,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
