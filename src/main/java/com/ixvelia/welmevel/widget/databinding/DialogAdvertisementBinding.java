/*
 * Inflates R.layout.dialog_advertisement and binds eight views: the ConstraintLayout root plus a
 * close image, a text, an inner ConstraintLayout, an image, a Lottie animation view, a PAG view
 * and a plain View. bind looks up the seven child ids in order and throws a NullPointerException
 * naming the first missing one. The constructor runs only when all are found. Several fields carry
 * names unlike their layout ids, so the mapping is fixed by the order of arguments bind passes.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvelia.welmevel.widget.R;

import org.libpag.PAGView;

/**
 * 广告弹窗视图绑定类
 * 负责管理广告弹窗的视图组件，包括关闭按钮、广告文本、内容、图片、Lottie和PAG动画等
 */
public final class DialogAdvertisementBinding implements ViewBinding {
  /**
   * 根视图：约束布局
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 关闭按钮图像视图
   */
  @NonNull
  public final ImageView closeView;

  /**
   * 广告文本视图
   */
  @NonNull
  public final TextView tvAdvertisement;

  /**
   * 内容视图容器
   */
  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * 广告图像视图
   */
  @NonNull
  public final ImageView ivAdImage;

  /**
   * Lottie动画视图
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * PAG动画视图
   */
  @NonNull
  public final PAGView viewPag;

  /**
   * 状态视图
   */
  @NonNull
  public final View statusBarView;

  /**
   * 构造函数
   *
   * @param rootView 根视图
   * @param closeImage 关闭按钮图像视图
   * @param adText 广告文本视图
   * @param contentView 内容视图容器
   * @param imageView 广告图像视图
   * @param lottieView Lottie动画视图
   * @param pagView PAG动画视图
   * @param statusView 状态视图
   */
  public DialogAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView adText,
      @NonNull ConstraintLayout contentView, @NonNull ImageView imageView,
      @NonNull LottieAnimationView lottieView, @NonNull PAGView pagView,
      @NonNull View statusView) {
    // Argument names differ from field names: closeImage goes to closeView, adText to
    // tvAdvertisement, contentView to adContainer, imageView to ivAdImage, pagView to viewPag and
    // statusView to statusBarView. The two ImageView parameters share a type, so reordering them
    // would still compile and swap the views.
    this.rootView = rootView;
    this.closeView = closeImage;
    this.tvAdvertisement = adText;
    this.adContainer = contentView;
    this.ivAdImage = imageView;
    this.lottieView = lottieView;
    this.viewPag = pagView;
    this.statusBarView = statusView;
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
   * 通过LayoutInflater加载广告弹窗布局并绑定视图
   * @param inflater LayoutInflater实例
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater加载广告弹窗布局并绑定视图
   * @param inflater LayoutInflater实例
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return 视图绑定对象
   */
  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root rather than the parent, which bind needs; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_advertisement, parent, false);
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
  public static DialogAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id assigned, for example view_lottie when the Lottie view is missing, and
    // the throw after the block turns it into a resource name.
    missingId: {
      // 绑定关闭按钮图像视图
      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // 绑定广告文本视图
      id = R.id.tv_ad;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      // 绑定内容视图容器
      id = R.id.view_content;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // 绑定广告图像视图
      id = R.id.view_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // 绑定Lottie动画视图
      id = R.id.view_lottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // 绑定PAG动画视图
      id = R.id.view_pag;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // 绑定状态视图
      id = R.id.view_status;
      // Typed as plain View, so any view class under view_status passes this check; only absence
      // fails.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the ConstraintLayout cast throws
      // ClassCastException if the layout root is another type.
      return new DialogAdvertisementBinding((ConstraintLayout) rootView, closeImage, adText,
          contentView, imageView, lottieView, pagView, statusView);
    }
    // 缺少必要视图时抛出异常
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
