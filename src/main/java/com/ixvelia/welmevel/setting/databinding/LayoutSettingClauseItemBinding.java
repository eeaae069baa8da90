/*
 * Binds the clause list item, a ConstraintLayout root with one required name TextView. inflate and
 * bind together produce the binding, and bind throws a NullPointerException naming tv_name if that
 * child is absent.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class LayoutSettingClauseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  public LayoutSettingClauseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingClauseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the item detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingClauseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root, so bind can cast it. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_clause_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingClauseItemBinding bind(@NonNull View rootView) {
    // The required child must exist; otherwise its ID is reported.
    int id;
    // With one lookup, id can only hold R.id.tv_name when the break is taken.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the item's root to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new LayoutSettingClauseItemBinding((ConstraintLayout) rootView, tvName);
    }
    // The message combines the fixed prefix with tv_name's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
