/*
 * Inflates R.layout.dialog_activity_common and binds the views under ids iv_activity, tv_button,
 * tv_content and tv_title to fields named image, button, content and title. inflate calls bind,
 * which checks each id in that order and throws a NullPointerException naming the first one
 * absent. Otherwise the constructor stores the four views together with the root, which it keeps
 * under two field names.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

/**
 * 活动通用弹窗的视图绑定类
 * 用于简化视图与代码的绑定过程
 */
public final class DialogActivityCommonBinding implements ViewBinding {
  // 根视图，对应约束布局
  @NonNull
  public final ConstraintLayout rootView;

  // The same root, under the name CommonDialog reads.
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * 构造函数
   *
   * @param rootView 根视图
   */
  public DialogActivityCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView button, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    // Both fields receive the one argument, so root and rootView are the same instance in every
    // binding and getRoot returns that view.
    this.root = rootView;
    this.image = image;
    this.button = button;
    this.content = content;
    this.title = title;
  }

  /**
   * 获取根视图
   *
   * @return 根视图
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * 便捷方法：加载弹窗布局并绑定视图
   *
   * @param inflater LayoutInflater实例
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 加载弹窗布局并绑定视图
   *
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout itself, which bind casts; the manual
    // addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图到视图绑定对象
   *
   * @param rootView 根视图
   * @return 视图绑定对象
   * @throws NullPointerException 当缺少必要视图时抛出
   */
  @NonNull
  public static DialogActivityCommonBinding bind(@NonNull View rootView) {
    // 如果缺少必要视图，会通过missingId标签跳转到NPE异常
    int id;
    // A break from this block skips the return and falls through to the throw; control cannot
    // leave the block any other way because the block ends with the return.
    missingId: {
      
      // The id is assigned inside the call, so a failure still reports this view's id.
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id = R.id.iv_activity);
      if (ivActivity == null) {
        break missingId;
      }

      
      TextView tvButton = ViewBindings.findChildViewById(rootView, id = R.id.tv_button);
      if (tvButton == null) {
        break missingId;
      }

      
      TextView tvContent = ViewBindings.findChildViewById(rootView, id = R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after the four lookups, so a root of another type fails with
      // ClassCastException only when every id was found.
      return new DialogActivityCommonBinding((ConstraintLayout) rootView, ivActivity, tvButton, tvContent, tvTitle);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
