/*
 * Holds typed references to the views of the coins widget layout, so callers reach each view
 * through a field instead of repeated ID lookups. A caller either inflates the layout with one of
 * the two inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which looks up every required child by ID in a fixed order and only then calls the private
 * constructor. If a required view is absent, bind throws with the resource name of the first ID it
 * could not find, so no instance ever has a null field. The root of the layout must be a
 * LinearLayout, because bind casts it.
 */
package com.ixvelia.welmevel.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.appwidget.R;

/**
 * Immutable holder: every field is final and set once by the constructor, so a binding always
 * points at the views of the one inflated tree it was built from.
 */
public final class LayoutCoinsWidgetBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree, returned by getRoot and shared with layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view below is required: bind refuses to build the binding unless its ID resolves
   * to a view.
   */
  @NonNull
  public final ImageView imgBgEmpty;

  /**
   * Items 01 to 07 each come as a set of four fields: an ImageView, a background ImageView, a
   * RelativeLayout container and a TextView, all looked up by matching numbered IDs.
   */
  @NonNull
  public final ImageView imgItem01;

  @NonNull
  public final ImageView imgItem02;

  @NonNull
  public final ImageView imgItem03;

  @NonNull
  public final ImageView imgItem04;

  @NonNull
  public final ImageView imgItem05;

  @NonNull
  public final ImageView imgItem06;

  @NonNull
  public final ImageView imgItem07;

  @NonNull
  public final ImageView imgItemBg01;

  @NonNull
  public final ImageView imgItemBg02;

  @NonNull
  public final ImageView imgItemBg03;

  @NonNull
  public final ImageView imgItemBg04;

  @NonNull
  public final ImageView imgItemBg05;

  @NonNull
  public final ImageView imgItemBg06;

  @NonNull
  public final ImageView imgItemBg07;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final RelativeLayout item01;

  @NonNull
  public final RelativeLayout item02;

  @NonNull
  public final RelativeLayout item03;

  @NonNull
  public final RelativeLayout item04;

  @NonNull
  public final RelativeLayout item05;

  @NonNull
  public final RelativeLayout item06;

  @NonNull
  public final RelativeLayout item07;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvItem01;

  @NonNull
  public final TextView tvItem02;

  @NonNull
  public final TextView tvItem03;

  @NonNull
  public final TextView tvItem04;

  @NonNull
  public final TextView tvItem05;

  @NonNull
  public final TextView tvItem06;

  @NonNull
  public final TextView tvItem07;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores its arguments
   * without checks and relies on bind having verified that none is null.
   */
  private LayoutCoinsWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBgEmpty,
      @NonNull ImageView imgItem01, @NonNull ImageView imgItem02, @NonNull ImageView imgItem03,
      @NonNull ImageView imgItem04, @NonNull ImageView imgItem05, @NonNull ImageView imgItem06,
      @NonNull ImageView imgItem07, @NonNull ImageView imgItemBg01, @NonNull ImageView imgItemBg02,
      @NonNull ImageView imgItemBg03, @NonNull ImageView imgItemBg04, @NonNull ImageView imgItemBg05,
      @NonNull ImageView imgItemBg06, @NonNull ImageView imgItemBg07, @NonNull ImageView imgTop,
      @NonNull RelativeLayout item01, @NonNull RelativeLayout item02,
      @NonNull RelativeLayout item03, @NonNull RelativeLayout item04,
      @NonNull RelativeLayout item05, @NonNull RelativeLayout item06,
      @NonNull RelativeLayout item07, @NonNull FrameLayout layoutContent,
      @NonNull LinearLayout layoutList, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutText, @NonNull TextView tvBtn, @NonNull TextView tvItem01,
      @NonNull TextView tvItem02, @NonNull TextView tvItem03, @NonNull TextView tvItem04,
      @NonNull TextView tvItem05, @NonNull TextView tvItem06, @NonNull TextView tvItem07,
      @NonNull TextView tvSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBgEmpty = imgBgEmpty;
    this.imgItem01 = imgItem01;
    this.imgItem02 = imgItem02;
    this.imgItem03 = imgItem03;
    this.imgItem04 = imgItem04;
    this.imgItem05 = imgItem05;
    this.imgItem06 = imgItem06;
    this.imgItem07 = imgItem07;
    this.imgItemBg01 = imgItemBg01;
    this.imgItemBg02 = imgItemBg02;
    this.imgItemBg03 = imgItemBg03;
    this.imgItemBg04 = imgItemBg04;
    this.imgItemBg05 = imgItemBg05;
    this.imgItemBg06 = imgItemBg06;
    this.imgItemBg07 = imgItemBg07;
    this.imgTop = imgTop;
    this.item01 = item01;
    this.item02 = item02;
    this.item03 = item03;
    this.item04 = item04;
    this.item05 = item05;
    this.item06 = item06;
    this.item07 = item07;
    this.layoutContent = layoutContent;
    this.layoutList = layoutList;
    // layoutRoot and rootView receive the same reference from bind.
    this.layoutRoot = layoutRoot;
    this.layoutText = layoutText;
    this.tvBtn = tvBtn;
    this.tvItem01 = tvItem01;
    this.tvItem02 = tvItem02;
    this.tvItem03 = tvItem03;
    this.tvItem04 = tvItem04;
    this.tvItem05 = tvItem05;
    this.tvItem06 = tvItem06;
    this.tvItem07 = tvItem07;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout that was passed to bind, which is the inflated layout root, not any
   * parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, so the returned root has no parent and the
   * caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static LayoutCoinsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than the
    // parent; the parent is used only to create layout params for the root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_coins_widget, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing view is reported only after the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Validates the given tree and builds the binding. Lookups run in a fixed order and stop at the
   * first failure, so the order decides which ID is reported: if both img_item_03 and tv_title are
   * absent, the exception names img_item_03 because it is checked first.
   */
  @NonNull
  public static LayoutCoinsWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the ID that failed.
    missingId: {
      id = R.id.img_bg_empty;
      ImageView imgBgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgBgEmpty == null) {
        break missingId;
      }

      id = R.id.img_item_01;
      ImageView imgItem01 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem01 == null) {
        break missingId;
      }

      id = R.id.img_item_02;
      ImageView imgItem02 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem02 == null) {
        break missingId;
      }

      id = R.id.img_item_03;
      ImageView imgItem03 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem03 == null) {
        break missingId;
      }

      id = R.id.img_item_04;
      ImageView imgItem04 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem04 == null) {
        break missingId;
      }

      id = R.id.img_item_05;
      ImageView imgItem05 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem05 == null) {
        break missingId;
      }

      id = R.id.img_item_06;
      ImageView imgItem06 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem06 == null) {
        break missingId;
      }

      id = R.id.img_item_07;
      ImageView imgItem07 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem07 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_01;
      ImageView imgItemBg01 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg01 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_02;
      ImageView imgItemBg02 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg02 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_03;
      ImageView imgItemBg03 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg03 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_04;
      ImageView imgItemBg04 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg04 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_05;
      ImageView imgItemBg05 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg05 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_06;
      ImageView imgItemBg06 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg06 == null) {
        break missingId;
      }

      id = R.id.img_item_bg_07;
      ImageView imgItemBg07 = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg07 == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      // The item containers are typed RelativeLayout; the generic lookup's result is cast on
      // assignment, so a view with this ID but another class causes a ClassCastException, not the
      // missing-view exception.
      id = R.id.item_01;
      RelativeLayout item01 = ViewBindings.findChildViewById(rootView, id);
      if (item01 == null) {
        break missingId;
      }

      id = R.id.item_02;
      RelativeLayout item02 = ViewBindings.findChildViewById(rootView, id);
      if (item02 == null) {
        break missingId;
      }

      id = R.id.item_03;
      RelativeLayout item03 = ViewBindings.findChildViewById(rootView, id);
      if (item03 == null) {
        break missingId;
      }

      id = R.id.item_04;
      RelativeLayout item04 = ViewBindings.findChildViewById(rootView, id);
      if (item04 == null) {
        break missingId;
      }

      id = R.id.item_05;
      RelativeLayout item05 = ViewBindings.findChildViewById(rootView, id);
      if (item05 == null) {
        break missingId;
      }

      id = R.id.item_06;
      RelativeLayout item06 = ViewBindings.findChildViewById(rootView, id);
      if (item06 == null) {
        break missingId;
      }

      id = R.id.item_07;
      RelativeLayout item07 = ViewBindings.findChildViewById(rootView, id);
      if (item07 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Views of the wrong class here fail with a ClassCastException on assignment, the same way
      // as for the item containers.
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      // The root itself supplies layoutRoot, so there is no lookup or null check for it; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // Lookups resume after the root cast, so layout_text and the text views follow layout_list
      // in the reporting order.
      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_item_01;
      TextView tvItem01 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem01 == null) {
        break missingId;
      }

      id = R.id.tv_item_02;
      TextView tvItem02 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem02 == null) {
        break missingId;
      }

      id = R.id.tv_item_03;
      TextView tvItem03 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem03 == null) {
        break missingId;
      }

      id = R.id.tv_item_04;
      TextView tvItem04 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem04 == null) {
        break missingId;
      }

      id = R.id.tv_item_05;
      TextView tvItem05 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem05 == null) {
        break missingId;
      }

      id = R.id.tv_item_06;
      TextView tvItem06 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem06 == null) {
        break missingId;
      }

      id = R.id.tv_item_07;
      TextView tvItem07 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem07 == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Last check: reaching the return below means every one of the lookups above found a view.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, since several neighbouring
      // parameters share a type and a swap would still compile while wiring the wrong view to a
      // field.
      return new LayoutCoinsWidgetBinding((LinearLayout) rootView, imgBgEmpty, imgItem01, imgItem02,
          imgItem03, imgItem04, imgItem05, imgItem06, imgItem07, imgItemBg01, imgItemBg02,
          imgItemBg03, imgItemBg04, imgItemBg05, imgItemBg06, imgItemBg07, imgTop, item01, item02,
          item03, item04, item05, item06, item07, layoutContent, layoutList, layoutRoot,
          layoutText, tvBtn, tvItem01, tvItem02, tvItem03, tvItem04, tvItem05, tvItem06, tvItem07,
          tvSub, tvTitle);
    }
    // Reached only through a break, so id is the first ID that failed. getResourceName turns the
    // integer ID into a readable name of the form package:type/entry, such as one ending in
    // id/tv_sub when tv_sub is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, which return its result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
