/*
 * Binds a hot-deals block made of a Banner with a RectangleIndicator, two image/ad-text pairs, a
 * left ConstraintLayout and a title. Unlike the other bindings here, it has no inflate method.
 * bind is the only factory, and the caller passes a view that already contains these children.
 * bind looks up eight IDs in order and either returns a holder with all of them or throws a
 * NullPointerException naming the first one missing.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class HomeBlockHotDealsBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, so bind accepts a root of any view type and no
   * ClassCastException can occur on the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView imgFirst;

  @NonNull
  public final AppCompatImageView imgSecond;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final AppCompatTextView tvAdFirst;

  @NonNull
  public final AppCompatTextView tvAdSecond;

  @NonNull
  public final AppCompatTextView tvTitle;

  public HomeBlockHotDealsBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull AppCompatImageView imgFirst, @NonNull AppCompatImageView imgSecond,
      @NonNull RectangleIndicator indicator, @NonNull ConstraintLayout layoutLeft,
      @NonNull AppCompatTextView tvAdFirst, @NonNull AppCompatTextView tvAdSecond,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.indicator = indicator;
    this.layoutLeft = layoutLeft;
    this.tvAdFirst = tvAdFirst;
    this.tvAdSecond = tvAdSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view that already contains the eight children. Nothing here inflates a
   * layout or attaches the view to a parent.
   */
  @NonNull
  public static HomeBlockHotDealsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the ID that was being searched.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.img_first;
      AppCompatImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.img_second;
      AppCompatImageView imgSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgSecond == null) {
        break missingId;
      }

      // The indicator ID is searched after both images. If banner, img_first and img_second are
      // found but indicator is missing, the exception names R.id.indicator.
      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // layout_left is stored as a ConstraintLayout; a view with this ID of another type would
      // make the assignment fail with ClassCastException.
      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.tv_ad_first;
      AppCompatTextView tvAdFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFirst == null) {
        break missingId;
      }

      id = R.id.tv_ad_second;
      AppCompatTextView tvAdSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the view the caller gave
      // to bind.
      return new HomeBlockHotDealsBinding(rootView, banner, imgFirst, imgSecond, indicator,
          layoutLeft, tvAdFirst, tvAdSecond, tvTitle);
    }
    // Turns the failing ID into its resource name so the message says which of the eight views was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
