/*
 * Gives typed access to the mine_item_member layout: a ConstraintLayout root that must contain a
 * RecyclerView with id rv_task. inflate creates the layout and hands it to bind. bind returns the
 * binding if rv_task is found and otherwise throws, naming that id.
 */
package com.ixvelia.welmevel.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.mine.R;

public final class MineItemMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view, under the name the layout gives it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvTask;

  public MineItemMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTask) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.rvTask = rvTask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is always false in this call and
    // happens below when asked. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.mine_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMemberBinding bind(@NonNull View rootView) {
    // Holding id outside the labeled block keeps the failed id available after the break, for the
    // error message.
    int id;
    missingId: {
      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException. The
      // same object is kept as both rootView and rootLayout.
      return new MineItemMemberBinding((ConstraintLayout) rootView, rvTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
