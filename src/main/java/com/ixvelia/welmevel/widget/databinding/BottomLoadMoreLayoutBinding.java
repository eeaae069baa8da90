/*
 * Inflates the R.layout.bottom_load_more_layout resource and exposes its views as typed final
 * fields: four state containers, a PAG animation view and a prompt text view. Both inflate
 * overloads lead into bind. bind looks up each required id under the root in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. Only a
 * complete set of lookups reaches the constructor, so each field of a built instance is non-null.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

import org.libpag.PAGView;

/**
 * 底部加载更多布局视图绑定类
 * 负责管理加载更多界面的各种状态视图（加载中、加载完成、加载失败、无更多内容）
 */
public final class BottomLoadMoreLayoutBinding implements ViewBinding {
  /**
   * 根视图：底部加载更多布局
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * 加载完成视图容器
   */
  @NonNull
  public final FrameLayout loadMoreLoadCompleteView;

  /**
   * 无更多内容视图容器
   */
  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  /**
   * 加载失败视图容器
   */
  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  /**
   * 加载中视图容器
   */
  @NonNull
  public final LinearLayout loadMoreLoadingView;

  /**
   * 加载动画PAG视图
   */
  @NonNull
  public final PAGView pagLoading;

  /**
   * 提示文本视图
   */
  @NonNull
  public final TextView tvPrompt;

  /**
   * 构造函数
   * @param rootView 根视图
   * @param loadMoreLoadCompleteView 加载完成视图容器
   * @param loadMoreLoadEndView 无更多内容视图容器
   * @param loadMoreLoadFailView 加载失败视图容器
   * @param loadMoreLoadingView 加载中视图容器
   * @param pagLoading 加载动画PAG视图
   * @param tvPrompt 提示文本视图
   */
  public BottomLoadMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadCompleteView, @NonNull FrameLayout loadMoreLoadEndView,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull PAGView pagLoading, @NonNull TextView tvPrompt) {
    // Only stores the references as passed, with no lookup or check; bind is the path that
    // verifies the views exist before calling this.
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.pagLoading = pagLoading;
    this.tvPrompt = tvPrompt;
  }

  /**
   * 获取根视图
   * @return 根视图
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout at the top of the inflated layout; every bound child view lies
    // beneath it.
    return rootView;
  }

  /**
   * 通过LayoutInflater创建视图绑定对象
   * @param inflater LayoutInflater实例
   * @return 创建的视图绑定对象
   */
  @NonNull
  public static BottomLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_width and layout_height attributes are not turned into
    // layout params; it gets default params when it is later added to a container.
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
  public static BottomLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching makes the call return the layout root itself rather
    // than the parent, which bind needs in order to cast it; a non-null parent still supplies
    // layout params. Attaching is then done by hand, so a true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_load_more_layout, parent, false);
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
  public static BottomLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after the block it names the missing view: if
    // load_more_load_end_view is absent, bind stops there and the message ends with that resource
    // name in the package:id/entry form getResourceName returns.
    int id;
    missingId: {
      // 绑定加载完成视图容器
      id = R.id.load_more_load_complete_view;
      FrameLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      // 绑定无更多内容视图容器
      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      // 绑定加载失败视图容器
      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      // 绑定加载中视图容器
      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      // 验证加载文本视图存在
      id = R.id.loading_text;
      // This TextView is only checked for presence and is not kept in a field, so a layout without
      // loading_text still fails to bind.
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // 绑定加载动画PAG视图
      id = R.id.pag_loading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      // 绑定提示文本视图
      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view exception.
      return new BottomLoadMoreLayoutBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, pagLoading, tvPrompt);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
