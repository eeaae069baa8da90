/*
 * Inflates R.layout.dialog_gold_coins and binds an inner ConstraintLayout and a PAG view beneath a
 * ConstraintLayout root. bind looks up view_content, then view_pag, and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

import org.libpag.PAGView;

/**
 * 金币弹窗的视图绑定类
 * 用于绑定金币弹窗布局中的视图组件，简化视图与代码的交互
 */
public final class DialogGoldCoinsBinding implements ViewBinding {
  /**
   * 根视图：约束布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 内容视图：包含弹窗主要内容的容器
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * PAG动画视图
   */
  @NonNull
  public final PAGView pagView;

  /**
   * 构造函数
   *
   * @param rootView 根视图
   * @param contentView 内容视图容器
   * @param pagView PAG动画视图
   */
  public DialogGoldCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull PAGView pagView) {
    // Plain assignment with no checks; bind supplies views it has already found.
    this.rootView = rootView;
    this.contentView = contentView;
    this.pagView = pagView;
  }

  /**
   * 获取根视图
   *
   * @return 根视图
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root ConstraintLayout; contentView and pagView were both found beneath it.
    return rootView;
  }

  /**
   * 便捷方法：加载金币弹窗布局并绑定视图
   *
   * @param inflater LayoutInflater实例
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogGoldCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 加载金币弹窗布局并绑定视图
   *
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogGoldCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false gives back the root itself for bind's cast; with attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_gold_coins, parent, false);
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
  public static DialogGoldCoinsBinding bind(@NonNull View rootView) {
    // 如果缺少必要视图，会通过missingId标签跳转到NPE异常
    int id;
    missingId: {
      
      // The id is assigned inside the argument before the lookup runs, so a break here leaves id
      // equal to R.id.view_content and the throw names that view.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id = R.id.view_content);
      if (contentView == null) {
        break missingId;
      }

      
      PAGView pagView = ViewBindings.findChildViewById(rootView, id = R.id.view_pag);
      if (pagView == null) {
        break missingId;
      }

      // Reached only if both lookups succeed; the ConstraintLayout cast throws ClassCastException
      // for a root of another type.
      return new DialogGoldCoinsBinding((ConstraintLayout) rootView, contentView, pagView);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
