/*
 * Gives typed access to the search block views of the home_view_block_search layout under a
 * FrameLayout root. The inflate overloads feed bind. bind requires five ids, btv_search,
 * iv_search, search_context, search_layout and view_line, checked in that order. It throws a
 * NullPointerException naming the first absent one.
 */
package com.ixvelia.welmevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.home.R;

public final class HomeViewBlockSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btvSearch;

  @NonNull
  public final ViewFlipper searchContext;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Typed as plain View, so any view class carrying view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  public HomeViewBlockSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btvSearch, @NonNull ViewFlipper searchContext,
      @NonNull ConstraintLayout searchLayout, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btvSearch = btvSearch;
    this.searchContext = searchContext;
    this.searchLayout = searchLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewBlockSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewBlockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params during inflation; adding to it is a separate
    // step, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.home_view_block_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewBlockSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btv_search;
      AppCompatTextView btvSearch = ViewBindings.findChildViewById(rootView, id);
      if (btvSearch == null) {
        break missingId;
      }

      // iv_search must exist for bind to succeed; if both it and view_line are absent, the message
      // names iv_search because it is checked first.
      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.search_context;
      ViewFlipper searchContext = ViewBindings.findChildViewById(rootView, id);
      if (searchContext == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Because the target type is View, this lookup can fail only by being absent, never with
      // ClassCastException.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException even when all
      // children were found.
      return new HomeViewBlockSearchBinding((FrameLayout) rootView, btvSearch, searchContext,
          searchLayout, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
