/*
 * Inflates R.layout.dialog_bubble_layout and confirms that views with ids iv_loading and tv_title
 * exist under its LinearLayout root, but keeps only the root in the binding. If either id is
 * missing, bind ends with a NullPointerException naming it.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

/**
 * 气泡布局视图绑定类
 */
public final class DialogBubbleLayoutBinding implements ViewBinding {
  /**
   * 根视图：线性布局容器
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 构造函数
   * @param rootView 根视图
   */
  public DialogBubbleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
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
   * 通过LayoutInflater创建视图绑定对象
   * @param inflater LayoutInflater实例
   * @return 创建的视图绑定对象
   */
  @NonNull
  public static DialogBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建视图绑定对象
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return 创建的视图绑定对象
   */
  @NonNull
  public static DialogBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root itself for bind to cast; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图到视图绑定对象
   * @param rootView 根视图
   * @return 绑定后的视图绑定对象
   * @throws NullPointerException 当缺少必要的视图时抛出
   */
  @NonNull
  public static DialogBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 验证加载动画视图存在
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a LinearLayout fails with
      // ClassCastException after iv_loading is found and before tv_title is checked.
      LinearLayout root = (LinearLayout) rootView;

      // 验证标题文本视图存在
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The two child views found above are not passed on; callers reach them through getRoot.
      return new DialogBubbleLayoutBinding(root);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
