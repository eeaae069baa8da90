/*
 * Wraps the home_hotel_rec_view_layout layout, a ConstraintLayout with a title, a more text and
 * two RecyclerViews: one for tabs and one for content. inflate creates the tree and bind resolves
 * each child by id, returning a binding with direct references or throwing with the name of the
 * first missing id. ll_top must exist but is not exposed.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

@SuppressWarnings("unused")
public final class HomeHotelRecViewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView title;

  public HomeHotelRecViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentList, @NonNull RecyclerView tabList,
      @NonNull AppCompatTextView more, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.tabList = tabList;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotelRecViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotelRecViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attachment is left to addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_hotel_rec_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotelRecViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so the error path reports the first missing child in
    // this order. For example, rv_tab_list is named before tv_title when both are absent.
    missingId: {
      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.rv_tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new HomeHotelRecViewLayoutBinding((ConstraintLayout) rootView, contentList, tabList,
          more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
