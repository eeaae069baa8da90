/*
 * Binds the locale footer layout and keeps its ConstraintLayout root and a translate switch.
 * inflate creates the tree and defers to bind. bind requires an icon image, the switch and a name
 * text, in that order, and throws a NullPointerException for the first one it cannot find.
 */
package com.ixvelia.welmevel.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.setting.R;

public final class LayoutLocaleFooterViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchTranslate;

  public LayoutLocaleFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchTranslate) {
    this.rootView = rootView;
    this.switchTranslate = switchTranslate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocaleFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocaleFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value so the cast in bind sees the
    // ConstraintLayout, and addView below attaches it on request.
    View root = inflater.inflate(R.layout.layout_locale_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocaleFooterViewBinding bind(@NonNull View rootView) {
    // Every listed child must exist; otherwise the first missing ID is reported.
    int id;
    // Only switch_translate is stored. img_icon and tv_name must exist, but bind keeps no
    // reference to them.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.switch_translate;
      SwitchCompat switchTranslate = ViewBindings.findChildViewById(rootView, id);
      if (switchTranslate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The cast fails if the layout's root is not a
      // ConstraintLayout.
      return new LayoutLocaleFooterViewBinding((ConstraintLayout) rootView, switchTranslate);
    }
    // For example, a missing img_icon stops the block at the first lookup, so the switch is never
    // searched for and img_icon's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
