/*
 * Binds the home_block_business_entrance_view layout, whose root is a LinearLayoutCompat, to typed
 * fields for two nested LinearLayoutCompat containers and a HorizontalScrollView. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up the three children in a
 * fixed order and builds the holder only when all of them are found. The first missing child stops
 * the lookups and causes a NullPointerException that names its resource ID.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class HomeBlockBusinessEntranceViewBinding implements ViewBinding {
  /**
   * The layout's top element, which bind casts to LinearLayoutCompat; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutDynamic;

  @NonNull
  public final LinearLayoutCompat layoutDynamicSv;

  @NonNull
  public final HorizontalScrollView svContent;

  public HomeBlockBusinessEntranceViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutDynamic, @NonNull LinearLayoutCompat layoutDynamicSv,
      @NonNull HorizontalScrollView svContent) {
    this.rootView = rootView;
    this.layoutDynamic = layoutDynamic;
    this.layoutDynamicSv = layoutDynamicSv;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlockBusinessEntranceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBlockBusinessEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent. The
    // manual addView below therefore needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_block_business_entrance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockBusinessEntranceViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still set to the
    // missing view's ID.
    missingId: {
      id = R.id.layout_dynamic;
      LinearLayoutCompat layoutDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamic == null) {
        break missingId;
      }

      id = R.id.layout_dynamic_sv;
      LinearLayoutCompat layoutDynamicSv = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamicSv == null) {
        break missingId;
      }

      // Checked last. If both dynamic containers are found but sv_content is not, id is
      // R.id.sv_content when the exception is built.
      id = R.id.sv_content;
      HorizontalScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new HomeBlockBusinessEntranceViewBinding((LinearLayoutCompat) rootView, layoutDynamic,
          layoutDynamicSv, svContent);
    }
    // getResourceName converts the failing ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
