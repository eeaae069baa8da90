/*
 * Prepares uCrop for a square crop under a circular mask, saving PNG at quality 100 and at most
 * 600 by 600 pixels, with white bars and no bottom controls, and starts the crop screen. startCrop
 * calls advancedConfig, which sets typed options and then lets setActivityUI write extra raw keys
 * into the same option bundle before attaching it to the request.
 */
package com.ixvelia.welmevel.web.upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.UCrop;

public class CropUtil {

    /**
     * 高级配置裁剪参数
     */
    private static UCrop advancedConfig(@NonNull UCrop uCrop) {
        // A fresh Options object per call, so settings never carry over between crops.
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // 设置图片压缩质量
        options.setCompressionQuality(100);

        // 隐藏底部控制栏
        options.setHideBottomControls(true);

        // 是否能调整裁剪框
        options.setFreeStyleCropEnabled(false);

        // 最大放大倍数
        options.setMaxScaleMultiplier(6);

        // 图片回弹到裁剪框内的动画时长
        options.setImageToCropBoundsAnimDuration(600);

        // 裁剪区域外遮罩层的颜色
        options.setDimmedLayerColor(Color.parseColor("#B2040404"));

        // 设置圆形裁剪
        options.setCircleDimmedLayer(true);


        // 不显示裁剪框
        options.setShowCropFrame(false);

        // 不显示裁剪网格线
        options.setShowCropGrid(false);

        // 裁剪框的宽高比
        options.withAspectRatio(1, 1);

        // 裁剪结果的最大尺寸
        options.withMaxResultSize(600, 600);

        // Runs after the typed setters; raw keys written here land in the same bundle and override
        // any earlier value under the same key.
        setActivityUI(options);

        // Attaches the bundle to the request; the options only take effect because this happens
        // before start.
        return uCrop.withOptions(options);
    }


    private static void setActivityUI(@NonNull UCrop.Options options) {
        // The bundle backing these options, so values put here travel with the options attached
        // below.
        BaseBundle bundle = options.getOptionBundle();

        // 顶部栏目状态栏颜色
        bundle.putInt("com.yalantis.ucrop.StatusBarColor", Color.parseColor("#FFFFFF"));

        // 顶部工具栏颜色
        bundle.putInt("com.yalantis.ucrop.ToolbarColor", Color.parseColor("#FFFFFF"));

        // 隐藏掉底部控制区
        bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true);

        // 整个UCROP界面底色
        bundle.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", Color.parseColor("#FFFFFF"));
    }


    /**
     * 开始裁剪操作
     */
    public static void startCrop(Activity activity, UCrop uCrop) {
        // The crop screen is started from the given activity, so its result returns to that
        // activity rather than to the caller of this method.
        advancedConfig(uCrop).start(activity);
    }
}
