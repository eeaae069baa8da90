/*
 * Opens the PictureSelector gallery either for a single avatar image that is then cropped through
 * uCrop, or for a multi-select of PNG and JPEG images, both sharing one style builder and one
 * denied-permission handler. When permissions are denied, a dialog built from localized text, read
 * through ResourceUtils with a fallback to packaged strings, offers to open system settings;
 * declining the album prompt also finishes the activity. showHeadCrop stores a crop engine that
 * holds the activity, and activityDestroyed must be called from the host's teardown to clear it.
 * Results reach the activity under request code 888888 for the avatar and 998888 for multi-select.
 */
package com.ixvelia.welmevel.web.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.ixvelia.welmevel.widget.dialog.UniversalDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.r_2;

import functional.types.NoArgFunction;

import resource.ResourceUtils;

public class ImageUpload {

    public static final int cancel = -2;
    public static final int un_know = -3;
    public static final int network_error = -1;


    /**
     * Engine from the latest showHeadCrop call, kept so activityDestroyed can clear its activity
     * reference; null before the first call and after activityDestroyed.
     */
    private HeadImageFileCropEngine imageFileCropEngine = null;

    /**
     * Negates the library's camera check; the denied-permission handlers use a true result to pick
     * the camera dialog.
     */
    private boolean hashCameraPermission(Context context) {
        return !PermissionChecker.isCheckCamera(context);
    }

    /**
     * Case-insensitive search for the CAMERA permission name; a null array counts as no match.
     */
    private boolean hashCameraPermission(String[] permissions) {

        if (permissions == null) {
            return false;
        }

        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers text from ResourceUtils and falls back to the packaged string when the lookup throws
     * or returns only spaces; for example, a result of two spaces becomes empty after replaceAll
     * and triggers context.getString.
     */
    private String getContentText(Context context, @StringRes int res_id) {

        String result = "";

        try {
            result = ResourceUtils.getResourceText(res_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (result.replaceAll(" ", "").isEmpty()) {
            result = context.getString(res_id);
        }

        return result;
    }

    /**
     * Builds a new style per call: white title bar with a divider and no cancel button, light grey
     * bottom bar, theme-colored selection text, and slide-up enter and slide-down exit animations.
     */
    private PictureSelectorStyle getPictureSelectorStyle(Context context) {

        PictureSelectorStyle create = new PictureSelectorStyle();

        //设置相册Activity标题栏样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));//相册标题栏背景色
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.ps_color_black));//相册标题栏字体颜色
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));//相册取消按钮字体颜色
        titleBarStyle.setDisplayTitleBarLine(true);//是否显示标题栏底部分隔线

        titleBarStyle.setHideCancelButton(true);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme));//底部文字色调
        // This second setBottomPreviewSelectTextColor call replaces the one two lines above, so
        // selected preview text uses the theme color.
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme));//底部文字色调

        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));


        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_white));//状态栏颜色
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme));
        selectMainStyle.setAdapterCameraBackgroundColor(Color.parseColor("#ffffff"));
        // The done button takes its text from the library's ps_done_front_num string.
        selectMainStyle.setSelectText(R.string.ps_done_front_num);
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));

        create.setTitleBarStyle(titleBarStyle);

        create.setBottomBarStyle(bottomNavBarStyle);
        create.setSelectMainStyle(selectMainStyle);

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);//activity启动入场动画
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);//activity退出动画

        create.setWindowAnimationStyle(windowAnimationStyle);


        return create;
    }


    /**
     * True when the array names write or read external storage or READ_MEDIA_IMAGES, ignoring
     * case, which covers the storage permission names used on older and newer Android versions; a
     * null array gives false.
     */
    private boolean hashImagePermission(String[] permissions) {

        if (permissions == null) {
            return false;
        }

        for (String permission : permissions) {
            if (
                    permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            permission.equalsIgnoreCase(Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                return true;
            }
        }
        return false;
    }


    /**
     * Asks the user to grant album access in system settings and does nothing when the fragment is
     * no longer attached to an activity. Confirm opens the app's settings page with request code
     * 1102; cancel dismisses, passes the deny prompt to r_2.R and finishes the fragment's
     * activity, closing the selector.
     */
    private void showAlbumTipDialog(Fragment fragment) {

        FragmentActivity activity = fragment.getActivity();

        if (activity == null) {
            return;
        }

        String permission_title = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_album_prompt_title);
        String content_message = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_android_goto_system_setting_album_prompt_message);
        String affirm_text = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_confirm);
        String cancel_text = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_cancel);

        // Resolved before the dialog is shown and captured as final so the cancel callback can use
        // it later.
        final String deny_prompt = getContentText(activity, com.ixvelia.welmevel.web.R.string.app_70001_permission_user_click_deny);

        final UniversalDialog universalDialog = new UniversalDialog(activity);

        universalDialog.setTitle(permission_title);
        universalDialog.setContent(content_message);

        universalDialog.setAffirmButton(affirm_text, new NoArgFunction() {
            @Override
            public Unit invoke() {
                PermissionUtil.goIntentSetting(fragment, 1102);
                universalDialog.dismiss();
                return null;
            }
        });

        universalDialog.setCancelButton(cancel_text, new NoArgFunction() {
            @Override
            public Unit invoke() {
                universalDialog.dismiss();
                r_2.R(deny_prompt);

                // Looked up again at click time, since the fragment may have detached while the
                // dialog was open.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }

                return null;
            }
        });

        universalDialog.show();
    }


    /**
     * Same settings prompt for the camera, but cancel only dismisses, leaving the selector open.
     */
    private void showCameraTipDialog(Fragment fragment) {

        FragmentActivity activity = fragment.getActivity();

        if (activity == null) {
            return;
        }

        String permission_title = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_camera_prompt_title);
        String content_message = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_android_goto_system_setting_camera_prompt_message);
        String affirm_text = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_confirm);
        String cancel_text = getContentText(activity, com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_cancel);

        final UniversalDialog universalDialog = new UniversalDialog(fragment.getActivity());

        universalDialog.setTitle(permission_title);
        universalDialog.setContent(content_message);

        universalDialog.setAffirmButton(affirm_text, new NoArgFunction() {
            @Override
            public Unit invoke() {
                // Uses the same request code 1102 as the album dialog, so the code alone does not
                // show which prompt led to settings.
                PermissionUtil.goIntentSetting(fragment, 1102);
                universalDialog.dismiss();
                return null;
            }
        });

        universalDialog.setCancelButton(cancel_text, new NoArgFunction() {
            @Override
            public Unit invoke() {
                universalDialog.dismiss();
                return null;
            }
        });

        universalDialog.show();
    }


    /**
     * Call from the host's teardown so the crop engine no longer holds the activity. onStartCrop
     * dereferences that field, so no head crop may start with the cleared engine afterwards.
     */
    public void activityDestroyed() {
        if (imageFileCropEngine != null) {
            imageFileCropEngine.activityTop = null;
            imageFileCropEngine = null;
        }
    }


    /**
     * Opens the gallery for one PNG or JPEG image that then goes through the circular crop; each
     * call replaces the stored engine, so activityDestroyed only clears the latest one.
     */
    public void showHeadCrop(Activity activity) {

        imageFileCropEngine = new HeadImageFileCropEngine(activity);

        // Key settings: the crop engine below, single selection that returns as soon as one image
        // is picked, previews off, GIFs hidden and excluded from cropping, camera button shown,
        // and the result delivered to the activity under request code 888888.
        PictureSelector.create(activity)
                .openGallery(1)
                .setSelectorUIStyle(getPictureSelectorStyle(activity))
                .setImageEngine(new CoilEngine())
                .setVideoPlayerEngine(null)
                .setCropEngine(imageFileCropEngine) // 设定手动裁剪engine
                .setCameraInterceptListener(null) // 自定义相机
                .setRecordAudioInterceptListener(null) // 自定义音频录制
                .setSelectLimitTipsListener(null) // 限制达到的 提示
                .setPreviewInterceptListener(null) // 拦截视频预览
                .setAddBitmapWatermarkListener(null) // 图片水印
                .setVideoThumbnailListener(null)
                .isAutoVideoPlay(false) // 预览视频自动播放
                .isLoopAutoVideoPlay(false) // 预览视频循环播放
                .isUseSystemVideoPlayer(true) // 使用原生视频播放器
                .isPageSyncAlbumCount(true) // 相册目录计数
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // Gives the same answer for every item, so this filter never tells items
                    // apart; what is listed depends on the mime-type limits set below.
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                }) // 媒体内容过滤

                .setSelectionMode(1)                         //单选
                .setLanguage(-1)                  //语言包 default:跟随系统

                .setQuerySortOrder("") //系统排序
                .setOutputCameraDir("") //拍照保存 目录
                .setOutputAudioDir("") //录音保存目录
                .setQuerySandboxDir("")    //外部 （公有） 目录获取内容

                .isDisplayTimeAxis(false)                    //分页模式是否显示时间轴
                .isOnlyObtainSandboxDir(false)               //只获取自定义目录下资源
                .isPageStrategy(true)                        //是否分页模式

                .isOriginalControl(false)                    //是否显示原图控制按钮
                .isDisplayCamera(true)                       //是否显示拍照按钮
                .isOpenClickSound(false)                     //选择是否开启点击声音
                .setSkipCropMimeType(PictureMimeType.ofGIF())//跳过不需要裁剪的类型
                .isFastSlidingSelect(false)                  //是否开启滑动选择
                .isWithSelectVideoImage(false)               //不能同时选择图片和视频
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(false)

                .isPreviewImage(false)                        //是否可预览图片
                .isPreviewVideo(false)                        //是否可预览视频
                .isPreviewAudio(false)                        //是否可预览音频

                .setGridItemSelectAnimListener(null)   //列表动画监听
                .setSelectAnimListener(null)   //选择动画监听

                .setQueryOnlyMimeType(PictureMimeType.ofPNG(), PictureMimeType.ofJPEG())

                .isMaxSelectEnabledMask(false)               //选择数到了时，是否显示蒙层，不可选择
                .isDirectReturnSingle(true)                  //单选图片时直接返回

                .setMaxSelectNum(1)

                .setMaxVideoSelectNum(1)
                .setRecyclerAnimationMode(-1)

                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    // Picks the dialog from the denied permissions: any storage or media-images
                    // permission wins, then the camera dialog when the camera check reports not
                    // granted, otherwise the album dialog. For example, denying READ_MEDIA_IMAGES
                    // and CAMERA together shows the album dialog.
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        if (hashImagePermission(permissionArray)) {
                            showAlbumTipDialog(fragment);
                        } else if (hashCameraPermission(fragment.getContext())) {
                            // Reached only when no storage permission is listed; the camera check
                            // reads the current permission state, not the array.
                            showCameraTipDialog(fragment);
                        } else {
                            // Fallback when the camera check passes as well: the album dialog is
                            // shown.
                            showAlbumTipDialog(fragment);
                        }
                    }
                })

                .isGif(false)                                //不显示gif
                .setSelectedData(new ArrayList<>())
                .forResult(888888);
    }


    /**
     * Multi-select variant: no crop engine, selection mode 2, no direct return on a single pick,
     * at most max_num images, and the result under request code 998888.
     */
    public void showImageSelect(Activity activity, boolean has_webp, int max_num) {


        // Shares the style, the permission handling and the PNG and JPEG limit with showHeadCrop;
        // only the settings named above differ.
        PictureSelector.create(activity)
                .openGallery(1)

                .setSelectorUIStyle(getPictureSelectorStyle(activity))

                .setImageEngine(new CoilEngine())
                .setVideoPlayerEngine(null)
                .setCameraInterceptListener(null) // 自定义相机
                .setRecordAudioInterceptListener(null) // 自定义音频录制
                .setSelectLimitTipsListener(null) // 限制达到的 提示
                .setPreviewInterceptListener(null) // 拦截视频预览
                .setAddBitmapWatermarkListener(null) // 图片水印
                .setVideoThumbnailListener(null)
                .isAutoVideoPlay(false) // 预览视频自动播放
                .isLoopAutoVideoPlay(false) // 预览视频循环播放
                .isUseSystemVideoPlayer(true) // 使用原生视频播放器
                .isPageSyncAlbumCount(true) // 相册目录计数
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // Same answer for every item, as in showHeadCrop, so only the mime-type limits
                    // decide what is listed.
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                }) // 媒体内容过滤

                .setSelectionMode(2)                         //多选
                .setLanguage(-1)                  //语言包 default:跟随系统

                .setQuerySortOrder("") //系统排序
                .setOutputCameraDir("") //拍照保存 目录
                .setOutputAudioDir("") //录音保存目录
                .setQuerySandboxDir("")    //外部 （公有） 目录获取内容

                .isDisplayTimeAxis(false)                    //分页模式是否显示时间轴
                .isOnlyObtainSandboxDir(false)               //只获取自定义目录下资源
                .isPageStrategy(true)                        //是否分页模式

                .isOriginalControl(false)                    //是否显示原图控制按钮
                .isDisplayCamera(true)                       //是否显示拍照按钮
                .isOpenClickSound(false)                     //选择是否开启点击声音
                .setSkipCropMimeType(PictureMimeType.ofGIF())//跳过不需要裁剪的类型
                .isFastSlidingSelect(false)                  //是否开启滑动选择
                .isWithSelectVideoImage(false)               //不能同时选择图片和视频
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(false)

                .isPreviewImage(false)                        //是否可预览图片
                .isPreviewVideo(false)                        //是否可预览视频
                .isPreviewAudio(false)                        //是否可预览音频

                .setGridItemSelectAnimListener(null)   //列表动画监听
                .setSelectAnimListener(null)   //选择动画监听

                .setQueryOnlyMimeType(PictureMimeType.ofPNG(), PictureMimeType.ofJPEG())

                .isMaxSelectEnabledMask(false)               //选择数到了时，是否显示蒙层，不可选择
                .isDirectReturnSingle(false)                  //单选图片时直接返回

                .setMaxSelectNum(max_num)

                .setMaxVideoSelectNum(max_num)
                .setRecyclerAnimationMode(-1)

                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    // Same dispatch as in showHeadCrop, so cancelling the album dialog closes this
                    // activity too.
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        if (hashImagePermission(permissionArray)) {
                            showAlbumTipDialog(fragment);
                        } else if (hashCameraPermission(fragment.getContext())) {
                            showCameraTipDialog(fragment);
                        } else {
                            showAlbumTipDialog(fragment);
                        }
                    }
                })

                .isGif(false)                                //不显示gif
                .setSelectedData(new ArrayList<>())
                .forResult(998888);

    }


    /**
     * Crop hook for the selector: when a picked image needs cropping, it starts uCrop through
     * CropUtil from the stored activity rather than from the fragment the selector passes, writing
     * into header.jpg in the cache directory.
     */
    public static class HeadImageFileCropEngine implements CropFileEngine {

        /**
         * Set by the constructor and cleared only by ImageUpload.activityDestroyed; must be
         * non-null when onStartCrop runs.
         */
        private Activity activityTop;

        public HeadImageFileCropEngine(Activity activityTop) {
            this.activityTop = activityTop;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataSource, int requestCode) {
            // destinationUri, dataSource and requestCode are ignored, so every crop overwrites the
            // same header.jpg and the result goes to activityTop, not back through the selector's
            // fragment.
            UCrop uCrop = UCrop.of(srcUri, Uri.fromFile(new File(activityTop.getCacheDir(), "header.jpg")));
            CropUtil.startCrop(activityTop, uCrop);
        }
    }
}
