/*
 * Inflates R.layout.dialog_coin and binds a button, two AppCompat image views, two plain image
 * views and two AppCompat text views under a ConstraintLayout root. bind checks nine child ids in
 * a fixed order, two of them containers it does not keep, and throws a NullPointerException naming
 * the first one missing. Only a full set of successful lookups reaches the constructor, so each
 * field of a built instance is non-null.
 */
package com.ixvelia.welmevel.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvelia.welmevel.widget.R;

/**
 * 金币奖励弹窗视图绑定类
 * 负责管理金币奖励弹窗的各种UI组件，包括按钮、图标、图片和文本等
 */
public final class DialogCoinBinding implements ViewBinding {
  /**
   * 根视图：约束布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 底部按钮
   */
  @NonNull
  public final AppCompatButton bottomButton;

  /**
   * 顶部图标
   */
  @NonNull
  public final AppCompatImageView topIcon;

  /**
   * 背景图像：弹窗主体背景
   */
  @NonNull
  public final ImageView bgImage;

  /**
   * 顶部背景图像
   */
  @NonNull
  public final ImageView bgTopImage;

  /**
   * 关闭图标：用于关闭弹窗的按钮
   */
  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * 信息文本
   */
  @NonNull
  public final AppCompatTextView infoText;

  /**
   * 标题文本：弹窗的主要标题
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * 构造函数
   * @param rootView 根视图
   * @param bottomButton 底部按钮
   * @param topIcon 顶部图标
   * @param bgImage 背景图像
   * @param bgTopImage 顶部背景图像
   * @param closeImage 关闭图标
   * @param infoText 信息文本
   * @param titleText 标题文本
   */
  public DialogCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bottomButton, @NonNull AppCompatImageView topIcon,
      @NonNull ImageView bgImage, @NonNull ImageView bgTopImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView titleText) {
    // Stores references as passed, with no checks. bgImage and bgTopImage share the ImageView
    // type, and topIcon and closeImage share AppCompatImageView, so only the argument order keeps
    // each pair apart.
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.topIcon = topIcon;
    this.bgImage = bgImage;
    this.bgTopImage = bgTopImage;
    this.closeImage = closeImage;
    this.infoText = infoText;
    this.titleText = titleText;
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
   * 通过LayoutInflater加载金币奖励弹窗布局并绑定视图
   * @param inflater LayoutInflater实例
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater加载金币奖励弹窗布局并绑定视图
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the ConstraintLayout root that bind casts; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_coin, parent, false);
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
  public static DialogCoinBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null; for instance, a missing
    // tv_info leaves R.id.tv_info there and the message names it.
    missingId: {
      // 绑定底部按钮
      id = R.id.btn_bottom;
      AppCompatButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // 绑定顶部图标
      id = R.id.icon_top;
      AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // 绑定背景图像
      id = R.id.img_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // 绑定顶部背景图像
      id = R.id.img_bg_top;
      ImageView bgTopImage = ViewBindings.findChildViewById(rootView, id);
      if (bgTopImage == null) {
        break missingId;
      }

      // 绑定关闭图标
      id = R.id.img_close;
      // Assigned to an AppCompatImageView variable, so the view under img_close must be that class
      // or a subclass, otherwise this assignment throws ClassCastException.
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // 绑定信息文本
      id = R.id.tv_info;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // 绑定标题文本
      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // 验证视图卡片是否存在
      id = R.id.view_card;
      // view_card and view_content are only checked for presence and are not stored, so removing
      // either from the layout still makes bind throw.
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      // 验证内容视图是否存在
      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view exception.
      return new DialogCoinBinding((ConstraintLayout) rootView, bottomButton, topIcon, bgImage,
          bgTopImage, closeImage, infoText, titleText);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
