/*
 * Binds the layout_grid_mask layout, whose ConstraintLayout root holds a close image, three
 * LinearLayouts and three text views. The inflate overloads build the view tree and delegate to
 * bind. bind resolves eight ids in a fixed order and throws with the first missing one's name, or
 * otherwise stores seven of the views and the root in final fields for the caller to read.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class LayoutGridMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Each of the three LinearLayout fields is kept apart from the text view of the same name, so a
   * caller can attach behavior to the whole row and change its text separately.
   */
  @NonNull
  public final LinearLayout uncomfortableLayout;

  @NonNull
  public final LinearLayout unlikeLayout;

  @NonNull
  public final LinearLayout unlikeAuthorLayout;

  @NonNull
  public final AppCompatTextView uncomfortable;

  @NonNull
  public final AppCompatTextView unlikeAuthor;

  @NonNull
  public final AppCompatTextView unlikeContent;

  public LayoutGridMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull LinearLayout uncomfortableLayout,
      @NonNull LinearLayout unlikeLayout, @NonNull LinearLayout unlikeAuthorLayout,
      @NonNull AppCompatTextView uncomfortable, @NonNull AppCompatTextView unlikeAuthor,
      @NonNull AppCompatTextView unlikeContent) {
    this.rootView = rootView;
    this.close = close;
    this.uncomfortableLayout = uncomfortableLayout;
    this.unlikeLayout = unlikeLayout;
    this.unlikeAuthorLayout = unlikeAuthorLayout;
    this.uncomfortable = uncomfortable;
    this.unlikeAuthor = unlikeAuthor;
    this.unlikeContent = unlikeContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the inflater returns the ConstraintLayout root, which
    // bind casts; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_grid_mask, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridMaskBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still names the view whose lookup
    // failed.
    int id;
    missingId: {
      // As the first check, this id is reported ahead of any later missing ids.
      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout_uncomfortable;
      LinearLayout uncomfortableLayout = ViewBindings.findChildViewById(rootView, id);
      if (uncomfortableLayout == null) {
        break missingId;
      }

      id = R.id.layout_unlike;
      LinearLayout unlikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlikeLayout == null) {
        break missingId;
      }

      id = R.id.layout_unlike_author;
      LinearLayout unlikeAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlikeAuthorLayout == null) {
        break missingId;
      }

      id = R.id.tv_uncomfortable;
      AppCompatTextView uncomfortable = ViewBindings.findChildViewById(rootView, id);
      if (uncomfortable == null) {
        break missingId;
      }

      id = R.id.tv_unlike_author;
      AppCompatTextView unlikeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (unlikeAuthor == null) {
        break missingId;
      }

      id = R.id.tv_unlike_content;
      AppCompatTextView unlikeContent = ViewBindings.findChildViewById(rootView, id);
      if (unlikeContent == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new LayoutGridMaskBinding((ConstraintLayout) rootView, close, uncomfortableLayout,
          unlikeLayout, unlikeAuthorLayout, uncomfortable, unlikeAuthor, unlikeContent);
    }
    // Resolves the failing id to its resource name, such as one ending in tv_unlike_content, so
    // the thrown message identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
