/*
 * Gives typed access to the views of the activity_logcat layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find. Every field is final and set once in the constructor, so a binding
 * never changes after bind returns it.
 */
package com.ixvelia.debugplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.debugplugin.R;

public final class ActivityLogcatBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the root to CoordinatorLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox cbLogSwitch;

  @NonNull
  public final EditText etLogSearchInput;

  @NonNull
  public final ImageButton ibLogLogcatDown;

  @NonNull
  public final ImageView ivLogLogcatClear;

  @NonNull
  public final ImageView ivLogSave;

  @NonNull
  public final ImageView ivLogSearchIcon;

  @NonNull
  public final LinearLayout llLogLevel;

  @NonNull
  public final RecyclerView lvLogLogcatList;

  @NonNull
  public final TextView tvLogLevel;

  @NonNull
  public final TextView tvTag;

  /**
   * Stores the views as given and checks nothing itself. bind is the path that confirms each view
   * exists before it calls this constructor.
   */
  public ActivityLogcatBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox cbLogSwitch,
      @NonNull EditText etLogSearchInput, @NonNull ImageButton ibLogLogcatDown,
      @NonNull ImageView ivLogLogcatClear, @NonNull ImageView ivLogSave,
      @NonNull ImageView ivLogSearchIcon, @NonNull LinearLayout llLogLevel,
      @NonNull RecyclerView lvLogLogcatList, @NonNull TextView tvLogLevel,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cbLogSwitch = cbLogSwitch;
    this.etLogSearchInput = etLogSearchInput;
    this.ibLogLogcatDown = ibLogLogcatDown;
    this.ivLogLogcatClear = ivLogLogcatClear;
    this.ivLogSave = ivLogSave;
    this.ivLogSearchIcon = ivLogSearchIcon;
    this.llLogLevel = llLogLevel;
    this.lvLogLogcatList = lvLogLogcatList;
    this.tvLogLevel = tvLogLevel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater then uses parent only for layout params and
    // returns the layout's own root, not the parent. That keeps the value passed to bind correct
    // in both cases.
    View root = inflater.inflate(R.layout.activity_logcat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogcatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_log_switch;
      CheckBox cbLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbLogSwitch == null) {
        break missingId;
      }

      id = R.id.et_log_search_input;
      EditText etLogSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etLogSearchInput == null) {
        break missingId;
      }

      id = R.id.ib_log_logcat_down;
      ImageButton ibLogLogcatDown = ViewBindings.findChildViewById(rootView, id);
      if (ibLogLogcatDown == null) {
        break missingId;
      }

      id = R.id.iv_log_logcat_clear;
      ImageView ivLogLogcatClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLogLogcatClear == null) {
        break missingId;
      }

      id = R.id.iv_log_save;
      ImageView ivLogSave = ViewBindings.findChildViewById(rootView, id);
      if (ivLogSave == null) {
        break missingId;
      }

      id = R.id.iv_log_search_icon;
      ImageView ivLogSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogSearchIcon == null) {
        break missingId;
      }

      // The lookup order below sets which id the error names when several views are absent. Here
      // ll_log_bar is checked before ll_log_level.
      id = R.id.ll_log_bar;
      LinearLayout llLogBar = ViewBindings.findChildViewById(rootView, id);
      if (llLogBar == null) {
        break missingId;
      }

      id = R.id.ll_log_level;
      LinearLayout llLogLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLogLevel == null) {
        break missingId;
      }

      id = R.id.lv_log_logcat_list;
      RecyclerView lvLogLogcatList = ViewBindings.findChildViewById(rootView, id);
      if (lvLogLogcatList == null) {
        break missingId;
      }

      id = R.id.tv_log_level;
      TextView tvLogLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLogLevel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above return non-null views. The arguments must
      // follow the constructor's parameter order.
      return new ActivityLogcatBinding((CoordinatorLayout) rootView, cbLogSwitch, etLogSearchInput,
          ibLogLogcatDown, ivLogLogcatClear, ivLogSave, ivLogSearchIcon, llLogLevel, lvLogLogcatList,
          tvLogLevel, tvTag);
    }
    // id still holds the id tried last, which is the first one missing. getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
