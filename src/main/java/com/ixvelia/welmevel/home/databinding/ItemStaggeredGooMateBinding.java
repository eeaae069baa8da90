/*
 * Wraps an inflated item_staggered_goo_mate layout and keeps typed references to its child views,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind, and a caller that already has the root can call bind directly. bind
 * resolves each required id in a fixed order and then either builds the binding or throws. All
 * fields are final and set once in the constructor, and getRoot returns the CardView that bind
 * cast from the given root.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;
import com.ixvelia.welmevel.home.view.GridMaskView;

public final class ItemStaggeredGooMateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView gooMateImage;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View viewHead1;

  @NonNull
  public final View viewHead2;

  @NonNull
  public final View viewHead3;

  @NonNull
  public final GridMaskView viewMask;

  public ItemStaggeredGooMateBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView gooMateImage, @NonNull AppCompatTextView number,
      @NonNull AppCompatTextView title, @NonNull View viewHead1, @NonNull View viewHead2,
      @NonNull View viewHead3, @NonNull GridMaskView viewMask) {
    this.rootView = rootView;
    this.gooMateImage = gooMateImage;
    this.number = number;
    this.title = title;
    this.viewHead1 = viewHead1;
    this.viewHead2 = viewHead2;
    this.viewHead3 = viewHead3;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredGooMateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredGooMateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while forcing attachToRoot to false lets the inflater build layout parameters
    // from parent without adding the view. Attachment is done separately by addView, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_staggered_goo_mate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredGooMateBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a failed lookup leaves the labeled block it
    // names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so if several views are
      // missing only the earliest one in this order is reported.
      id = R.id.iv_goo_mate;
      AppCompatImageView gooMateImage = ViewBindings.findChildViewById(rootView, id);
      if (gooMateImage == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      AppCompatImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      AppCompatImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_head3;
      AppCompatImageView ivHead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead3 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_head1;
      View viewHead1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHead1 == null) {
        break missingId;
      }

      id = R.id.view_head2;
      View viewHead2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHead2 == null) {
        break missingId;
      }

      id = R.id.view_head3;
      View viewHead3 = ViewBindings.findChildViewById(rootView, id);
      if (viewHead3 == null) {
        break missingId;
      }

      id = R.id.view_mask;
      GridMaskView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new ItemStaggeredGooMateBinding((CardView) rootView, gooMateImage, number, title,
          viewHead1, viewHead2, viewHead3, viewMask);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_title gives a message ending in that id's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
