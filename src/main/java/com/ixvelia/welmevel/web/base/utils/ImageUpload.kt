/*
 * Lets a caller pick PNG or JPEG images from the gallery in a styled PictureSelector and hands the
 * choice to one callback, either as Base64 strings or as upload results. showImageSelect is the
 * entry point. It builds the picker with getPictureSelectorStyle and sends permission denials to
 * one of two settings dialogs. On a result it passes the picked paths to setMultipleUploadBase64
 * or setMultipleUploadUrl, depending on needUpload. setMultipleUploadUrl runs uploadSingleImage
 * for every path in parallel, and any image whose upload fails falls back to Base64. Every
 * outcome, including cancel and denial, reaches the caller only through the block parameter.
 */
package com.ixvelia.welmevel.web.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.ixvelia.welmevel.web.entity.ImageResponseEntity
import com.ixvelia.welmevel.web.image.ImageSelectUtils
import com.ixvelia.welmevel.web.upload.CoilEngine
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.network.Post
import com.ixvelia.network.request.MediaConst
import com.ixvelia.network.utils.toRequestBody
import java.io.File
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import resource.ResourceUtils

/**
 * Holds no fields, so separate calls share no state; each call creates its own dialogs and
 * coroutine scope.
 */
object ImageUpload {

    /**
     * Builds a new style object on each call. Colors come from the picker library's resources,
     * from the app's design_theme and from two hard-coded hex values, resolved against the given
     * context.
     */
    private fun getPictureSelectorStyle(context: Context): PictureSelectorStyle {
        /* ---------------- 1. TitleBar ---------------- */
        val title = TitleBarStyle().apply {
            titleBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_white)
            titleTextColor = ContextCompat.getColor(context, R.color.ps_color_black)
            titleCancelTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
            isDisplayTitleBarLine = true
            isHideCancelButton = true
        }

        /* ---------------- 2. BottomBar ---------------- */
        val bottomBar = BottomNavBarStyle().apply {
            // A fixed hex grey that is not read from resources, so this bar color does not change
            // with any theme resource.
            bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
            bottomPreviewSelectTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)

            // Normal and selected preview text both use design_theme, so the preview label looks
            // the same either way; the select color set here replaces the grey assigned just
            // above.
            bottomPreviewNormalTextColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme)
            bottomPreviewSelectTextColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme)
            // 是否显示“完成”按钮下的数字提示
            isCompleteCountTips = false

            // 右侧“编辑”文字颜色
            bottomEditorTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)

            //选择原图
            bottomOriginalTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
        }

        /* ---------------- 3. SelectMainStyle ---------------- */
        val main = SelectMainStyle().apply {
            statusBarColor = ContextCompat.getColor(context, R.color.ps_color_white)
            isDarkStatusBarBlack = true

            selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
            // Selected items show the app theme color, while unselected ones keep the library's
            // grey from the line above.
            selectTextColor = ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme)
            //相机拍摄背景颜色
            adapterCameraBackgroundColor = Color.parseColor("#ffffff")
            setSelectText(R.string.ps_done_front_num)
            mainListBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_white)
        }

        /* ---------------- 4. 包装 & 返回 ------------------ */
        return PictureSelectorStyle().apply {
            titleBarStyle = title
            bottomBarStyle = bottomBar
            selectMainStyle = main

            // The picker screen slides up when opened and down when closed.
            windowAnimationStyle = PictureWindowAnimationStyle().apply {
                activityEnterAnimation = R.anim.ps_anim_up_in
                activityExitAnimation = R.anim.ps_anim_down_out
            }
        }
    }

    /**
     * Returns true if any entry equals READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE or
     * WRITE_EXTERNAL_STORAGE, ignoring case; a null or empty array returns false.
     */
    private fun hashImagePermission(permissionArray: Array<String>?): Boolean {
        if (permissionArray == null) {
            return false
        }
        for (value in permissionArray) {
            if (value.equals(Manifest.permission.READ_MEDIA_IMAGES, ignoreCase = true)
                || value.equals(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    ignoreCase = true
                )
                || value.equals(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ignoreCase = true
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * True when PermissionChecker.isCheckCamera reports false for the context; the denial handler
     * uses this to decide that the camera is what is missing.
     */
    private fun hashCameraPermission(context: Context?): Boolean {
        return !PermissionChecker.isCheckCamera(context)
    }

    private fun hashCameraPermission(permissionArray: Array<String>?): Boolean {
        if (permissionArray == null) {
            return false
        }
        for (value in permissionArray) {
            if (value.equals(Manifest.permission.CAMERA, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Offers to open system settings for album access. Unlike the camera dialog, cancelling here
     * also finishes the host activity. If the fragment is no longer attached to an activity,
     * nothing is shown.
     */
    private fun showAlbumTipDialog(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val title = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_album_prompt_title)
        val message = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_android_goto_system_setting_album_prompt_message)
        val confirm = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_confirm)
        val cancel = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_cancel)

        // This text is loaded from the web module's resources, while the dialog texts above come
        // from the permission module.
        val denied = ResourceUtils.getString(com.ixvelia.welmevel.web.R.string.app_70001_permission_user_click_deny)

        val dialog = UniversalDialog(activity)
        dialog.setTitle(title)
        dialog.setContent(message)
        dialog.setAffirmButton(confirm, {
            // Uses the same request code, 1102, as the camera dialog, so a settings result carries
            // the same code from either dialog.
            PermissionUtil.goIntentSetting(fragment, 1102)
            dialog.dismiss()
        })
        dialog.setCancelButton(cancel, {
            dialog.dismiss()
            // Runs after dismiss and before finish, so the dialog is closed before the activity
            // goes away.
            r_2.R(denied)
            activity.finish()
        })

        dialog.show()
    }

    /**
     * Same settings prompt as the album dialog but with camera texts. Cancel only dismisses, so
     * the host activity stays open.
     */
    private fun showCameraTipDialog(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val title = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_camera_prompt_title)
        val message = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_android_goto_system_setting_camera_prompt_message)
        val confirm = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_confirm)
        val cancel = ResourceUtils.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_prompt_cancel)

        val dialog = UniversalDialog(activity)
        dialog.setTitle(title)
        dialog.setContent(message)
        dialog.setAffirmButton(confirm, {
            PermissionUtil.goIntentSetting(fragment, 1102)
            dialog.dismiss()
        })
        dialog.setCancelButton(cancel, { dialog.dismiss() })

        dialog.show()
    }

    /**
     * 上传单个图片并返回结果
     */
    private suspend fun uploadSingleImage(context: Context, path: String): JSONObject {
        // Created outside the IO block and filled inside it. The same object is returned on every
        // path, so a path that adds no keys still yields an object.
        val resultObj = JSONObject()
        return withContext(Dispatchers.IO) {
            try {
                val file: File? = ImageSelectUtils.uriToTempFile(context, Uri.parse(path))
                // If the temp file is null or missing, no keys are added, and the caller gets an
                // empty object {} in this slot instead of a success flag.
                if (file != null && file.exists()) {
                    // The multipart part is always labelled MediaConst.JPEG and sent under the
                    // field name "image" with the temp file's name.
                    val requestBody = file.toRequestBody(MediaConst.JPEG)
                    val result: ImageResponseEntity = Post<ImageResponseEntity>("sea_lionfish/upload/image") {
                        param("image", file.name, requestBody)
                        multipart = true
                    }.await()
                    // Only status 200 counts as success. A null body becomes an empty url string,
                    // and base64 is left empty because the server holds the image.
                    if (result.status == 200) {
                        val imageUrl: String = result.body ?: ""
                        resultObj.put("success", true)
                        resultObj.put("url", imageUrl)
                        resultObj.put("base64", "")
                    } else {
                        val errorMessage = result.message
                        resultObj.put("success", false)
                        resultObj.put("url", "")
                        // On a non-200 reply the image is encoded locally from the original path,
                        // so the caller can still use the picture without a URL.
                        val base64Data: String = ImageSelectUtils.convertLargeImageToBase64(context, path).orEmpty()
                        resultObj.put("base64", base64Data)
                    }
                }
            } catch (e: Exception){
                // Any exception from the temp-file step or the request gets the same shape as a
                // server failure: success false, empty url, locally encoded base64.
                resultObj.put("success", false)
                resultObj.put("url", "")
                val base64Data: String = ImageSelectUtils.convertLargeImageToBase64(context, path).orEmpty()
                resultObj.put("base64", base64Data)
            }

            resultObj
        }
    }

    /**
     * 多图片返回BASE64结果
     */
    fun setMultipleUploadBase64(context: Context, pathList: List<String>): JSONArray{
        // Makes no network call. Each path gives one object holding only a base64 key, empty when
        // the conversion returns null. Order follows pathList, and an empty list gives an empty
        // array.
        val resultArray = JSONArray()
        for (path in pathList) {
            val base64Data: String = ImageSelectUtils.convertLargeImageToBase64(context, path).orEmpty()
            val resultObj = JSONObject()
            resultObj.put("base64", base64Data)
            resultArray.put(resultObj)
        }
        return resultArray
    }

    fun setMultipleUploadUrl(context: Context, uris: List<String>, block: (Any?) -> Unit) {
        // Shown before the coroutine starts and dismissed only after block has run, so the spinner
        // covers the uploads and the callback.
        val loadingDialog = LoadingDialog(context)
        loadingDialog.show()

        // The Main dispatcher makes block and the dialog dismissal run on the main thread, while
        // each upload is moved to IO.
        val scope = CoroutineScope(Dispatchers.Main)

        scope.launch {
            // 并发上传
            val deferredResults = uris.map { path ->
                async(Dispatchers.IO) { uploadSingleImage(context, path) }
            }.awaitAll()

            // awaitAll keeps the order of uris. For example, with paths [a, b], where a gets
            // status 200 and b throws, the array is [{success:true, url:…, base64:""},
            // {success:false, url:"", base64:…}].
            val resultArray = JSONArray()
            deferredResults.forEach { resultObj ->
                resultArray.put(resultObj)
            }

            // The array is passed to block through r_2.s with the same first argument, 6, as the
            // Base64-only branch in showImageSelect.
            block(r_2.s(6, resultArray))

            // 关闭 dialog
            if (loadingDialog.isShowing) loadingDialog.dismiss()
        }
    }

    /**
     * The activity serves as both the picker host and the context for styles, uploads and the
     * loading dialog. count caps both image and video selections. block is called once per
     * outcome: a result, a cancel or a permission denial.
     */
    fun showImageSelect(activity: Activity, needUpload: Boolean, count: Int, block: (Any?) -> Unit) {

        //集成彩色ui样式
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.TYPE_IMAGE)
            .setSelectorUIStyle(getPictureSelectorStyle(activity))
            .setImageEngine(CoilEngine()) // Your image engine implementation
            .setVideoPlayerEngine(null) // Your video player engine implementation
            .setCameraInterceptListener(null) // Listener for camera intercept
            .setRecordAudioInterceptListener(null) // Listener for audio record intercept
            .setSelectLimitTipsListener(null) // Listener for select limit tips
            .setPreviewInterceptListener(null) // Listener for preview intercept
            .setAddBitmapWatermarkListener(null) // Listener for adding bitmap watermark
            .setVideoThumbnailListener(null) // Listener for video thumbnail
            .isAutoVideoPlay(false) // Whether to auto-play videos
            .isLoopAutoVideoPlay(false) // Whether to loop auto-play videos
            .isUseSystemVideoPlayer(true) // Whether to use system video player
            .isPageSyncAlbumCount(true) // Whether to sync page album count
            .setQueryFilterListener { false } // Filter for querying files
            .setSelectionMode(SelectModeConfig.MULTIPLE) // Single or multiple selection mode
            .setLanguage(-1) // Language setting
            .setQuerySortOrder("") // Sort order for querying files
            .setOutputCameraDir("") // Output directory for camera
            .setOutputAudioDir("") // Output directory for audio recording
            .setQuerySandboxDir("") // Sandbox directory for querying files
            .isDisplayTimeAxis(false) // Whether to display time axis
            .isOnlyObtainSandboxDir(false) // Whether to obtain only sandbox directory
            .isPageStrategy(true) // Whether to use page strategy
            .isOriginalControl(false) // Whether to control original image
            .isDisplayCamera(true) // Whether to display camera
            .isOpenClickSound(false) // Whether to open click sound
            .setSkipCropMimeType(PictureMimeType.ofGIF()) // MIME types to skip cropping
            .isFastSlidingSelect(false) // Whether to enable fast sliding select
            .isWithSelectVideoImage(false) // Whether to allow selecting videos and images together
            .isPreviewFullScreenMode(false) // Whether to preview in full-screen mode
            .isVideoPauseResumePlay(false) // Whether to pause and resume video play
            .isPreviewZoomEffect(false) // Whether to enable preview zoom effect
            .isPreviewImage(false) // Whether to preview images
            .isPreviewVideo(false) // Whether to preview videos
            .isPreviewAudio(false) // Whether to preview audio
            .setGridItemSelectAnimListener(null) // Listener for grid item select animation
            .setSelectAnimListener(null) // Listener for select animation
            .setQueryOnlyMimeType(PictureMimeType.ofPNG(), PictureMimeType.ofJPEG()) // Only query PNG and JPEG files
            .isMaxSelectEnabledMask(false) // Whether to enable max select mask
            .isDirectReturnSingle(false) // Whether to return single file directly
            .setMaxSelectNum(count) // Maximum number of selections
            .setMaxVideoSelectNum(count) // Maximum number of video selections
            .setRecyclerAnimationMode(-1) // Recycler view animation mode
            .setPermissionDeniedListener { fragment, permissionArray, _, _ ->
                // Listener for permission denial
                if (hashImagePermission(permissionArray)) {
                    // Album permissions in the denied list take priority. If there are none, the
                    // camera dialog is shown only when the camera check fails. Every other case
                    // falls back to the album dialog.
                    showAlbumTipDialog(fragment!!)
                } else if (hashCameraPermission(fragment.context)) {
                    showCameraTipDialog(fragment)
                } else {
                    showAlbumTipDialog(fragment)
                }
                // Runs right after whichever dialog was shown, without waiting for the user's
                // choice in it. The message "permission denied" and code 100000 are passed through
                // r_2.r.
                block(r_2.r(null, "permission denied", 100000))
            }
            .isGif(false) // Whether to display GIFs
            .setSelectedData(ArrayList()) // Initial selected data
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Only media.path is kept from each LocalMedia, in the order the picker returns
                // them; uploadSingleImage later parses these strings as Uris.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val pathList = mutableListOf<String>()

                    result.forEach { media ->
                        pathList.add(media.path)
                    }
                    // With needUpload, block is called later from the upload coroutine. Otherwise
                    // it is called right away with the Base64 array.
                    if (needUpload) setMultipleUploadUrl(activity, pathList, block)
                    else block(r_2.s(6, setMultipleUploadBase64(activity , pathList)))
                }

                override fun onCancel() {
                    // Cancelling the picker reports "cancel" with code 3 through r_2.r, so the
                    // caller can tell it apart from a denial, which uses code 100000.
                    block(r_2.r(null, "cancel", 3))
                }
            })
    }
}
