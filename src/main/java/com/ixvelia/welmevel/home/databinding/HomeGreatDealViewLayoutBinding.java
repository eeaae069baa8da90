/*
 * Wraps the home_great_deal_view_layout layout. The inflate methods build the view tree and pass
 * it to bind. bind looks up each required child by id and either returns an object holding
 * references to the list and the two text views, or throws naming the first id it could not find.
 * The root must be a ConstraintLayout, and ll_top must be present even though it is not exposed.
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
public final class HomeGreatDealViewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView title;

  public HomeGreatDealViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentList, @NonNull AppCompatTextView more,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGreatDealViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGreatDealViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root layout parameters from it, but false keeps it
    // detached. Attachment happens through addView below, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.home_great_deal_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGreatDealViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving this block leaves id on the first missing view in
    // check order. For example, with tv_more and tv_title both absent, the error names tv_more.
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HomeGreatDealViewLayoutBinding((ConstraintLayout) rootView, contentList, more,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
