/*
 * Inflates R.layout.dialog_loading_layout and binds a PAG view and an AppCompat text view beneath
 * a ConstraintLayout root. bind checks pag_loading, then tv_loading, and throws a
 * NullPointerException naming whichever one is missing first.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

import org.libpag.PAGView;

/**
 * 加载弹窗布局的视图绑定类
 * 负责管理加载弹窗中的视图组件，包括PAG动画和加载文本
 */
public final class DialogLoadingLayoutBinding implements ViewBinding {
  /**
   * 根视图：约束布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * PAG动画视图：用于显示加载动画
   */
  @NonNull
  public final PAGView pagLoading;

  /**
   * 加载文本视图：显示加载提示信息
   */
  @NonNull
  public final AppCompatTextView loadingText;

  /**
   * 构造函数
   *
   * @param rootView 根视图
   * @param pagLoading PAG动画视图
   * @param loadingText 加载文本视图
   */
  public DialogLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView pagLoading, @NonNull AppCompatTextView loadingText) {
    // Stores references with no checks; bind is the path that verifies them first.
    this.rootView = rootView;
    this.pagLoading = pagLoading;
    this.loadingText = loadingText;
  }

  /**
   * 获取根视图
   * @return 根视图
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * 通过LayoutInflater加载布局并绑定视图
   *
   * @param inflater LayoutInflater实例
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater加载布局并绑定视图
   *
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the root rather than the parent, as bind needs; attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图到视图绑定对象
   * @param rootView 根视图
   * @return 绑定后的视图绑定对象
   * @throws NullPointerException 当缺少必要视图时抛出
   */
  @NonNull
  public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw with id still holding the id that was not found,
    // for example R.id.tv_loading when only the text view is missing.
    missingId: {
      // 绑定PAG动画视图
      id = R.id.pag_loading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      // 绑定加载文本视图
      id = R.id.tv_loading;
      // Stored as loadingText although the id is tv_loading; the view must be an AppCompatTextView
      // or this assignment throws ClassCastException.
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type fails with ClassCastException only
      // after both lookups succeed.
      return new DialogLoadingLayoutBinding((ConstraintLayout) rootView, pagLoading, loadingText);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
