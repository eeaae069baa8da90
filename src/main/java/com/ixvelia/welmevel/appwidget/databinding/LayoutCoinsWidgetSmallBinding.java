/*
 * Gives typed access to the views of the layout_coins_widget_small layout so callers need no
 * per-view findViewById calls. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. bind resolves every required child by resource ID and passes them all
 * to the constructor, or it throws naming the first ID it cannot find. The views form seven
 * numbered rows, each made of a RelativeLayout container, two ImageViews and a TextView, plus
 * title, subtitle, button text and container layouts. The binding only holds references and keeps
 * no other state.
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
 * Instances are immutable after construction. Every public field is final and is set once from a
 * non-null lookup, so callers can read fields without null checks.
 */
public final class LayoutCoinsWidgetSmallBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind sets it to the same object as
   * layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBgEmpty;

  /**
   * imgItem01 to imgItem07 share a numeric suffix with imgItemBg, item and tvItem fields of the
   * same number. Code that updates one row should use the fields with the matching suffix.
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

  /**
   * Background ImageViews for the numbered rows. They are separate views from imgItem01 to
   * imgItem07, so setting one does not change the other.
   */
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

  /**
   * Row containers. Their visibility or contents can be set per row, apart from the image and text
   * views that bind looks up independently.
   */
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
   * Not looked up by ID. bind casts the root view into this field, so it is the same reference as
   * rootView and getRoot().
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
   * Private so that a binding can only come from bind, which has already checked every argument
   * for null. The parameter order must match the argument list in bind, because most neighbouring
   * parameters share a type and a swap would still compile.
   */
  private LayoutCoinsWidgetSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBgEmpty,
      @NonNull ImageView imgItem01, @NonNull ImageView imgItem02, @NonNull ImageView imgItem03,
      @NonNull ImageView imgItem04, @NonNull ImageView imgItem05, @NonNull ImageView imgItem06,
      @NonNull ImageView imgItem07, @NonNull ImageView imgItemBg01,
      @NonNull ImageView imgItemBg02, @NonNull ImageView imgItemBg03,
      @NonNull ImageView imgItemBg04, @NonNull ImageView imgItemBg05,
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
    // Plain assignments with no checks. The non-null guarantee of every field rests on bind having
    // broken out before reaching the constructor when any lookup failed.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that inflate produced, which is also what a caller adds to a window or host
    // when it did not pass attachToParent.
    return rootView;
  }

  @NonNull
  public static LayoutCoinsWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup from which to build LayoutParams, so the
    // root's layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinsWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned View is the layout's own
    // root and not the parent. The parent is still passed so that the root's layout parameters are
    // generated for it.
    View root = inflater.inflate(R.layout.layout_coins_widget_small, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent,
    // since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView. A missing view therefore throws only after the root has
    // already been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCoinsWidgetSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing aborts binding.
    int id;
    // Labeled block: each break jumps past the return to the error path. At that point id still
    // holds the ID of the lookup that failed, which is how the message below names the right view.
    missingId: {
      id = R.id.img_bg_empty;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // Lookups follow the field declaration order, so when two views are missing the one earlier
      // in that order is reported.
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

      // Single image outside the numbered rows, looked up the same way. A layout variant without
      // it fails binding here.
      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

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
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view being bound. The cast throws
      // ClassCastException, not the missing-view exception, if a layout variant uses another root
      // type.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // layout_text is checked after the layoutRoot cast. A layout with a non-LinearLayout root
      // therefore fails at the cast before this lookup runs.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument here is non-null. The root is
      // cast a second time, and layoutRoot is passed as well, so both constructor arguments are
      // the same object.
      return new LayoutCoinsWidgetSmallBinding((LinearLayout) rootView, imgBgEmpty, imgItem01,
          imgItem02, imgItem03, imgItem04, imgItem05, imgItem06, imgItem07, imgItemBg01, imgItemBg02,
          imgItemBg03, imgItemBg04, imgItemBg05, imgItemBg06, imgItemBg07, imgTop, item01, item02,
          item03, item04, item05, item06, item07, layoutContent, layoutList, layoutRoot, layoutText,
          tvBtn, tvItem01, tvItem02, tvItem03, tvItem04, tvItem05, tvItem06, tvItem07, tvSub,
          tvTitle);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form. For example,
    // if only tv_sub is absent, id equals R.id.tv_sub here and the message ends with that entry's
    // name. getResourceName throws Resources.NotFoundException for an ID it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers either get a fully populated binding or an
    // exception. They never get a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
