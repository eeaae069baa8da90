/*
 * Builds a bottom-sheet share dialog with two rows of entries and sends the dialog's title,
 * description, image path and link to whichever entry the user taps. The first row has the system
 * entries "sms", "copy" and "more", minus any that excludedPlatforms names. The second row lists
 * social platforms that pass an install check, ordered by platformFilter when one is given and by
 * a fixed order otherwise. Taps go to shareToApp, to the WeChat path (shareToWeChatWithImage,
 * which calls shareWebpageToWeChat), to FacebookShare, or to the helper classes; every handler
 * reads the same four constructor fields. onCreate builds both rows and sends the show events, and
 * show expands the sheet once the dialog is displayed.
 */
package com.ixvelia.welmevel.share.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ClickHandler
import resource.ResourceUtils
import app.share.ImageDownloader
import app.share.ImageUtils
import app.share.ShareHelper
import app.share.ShareUtils
import app.share.intent.ShareIntentHelper
import app.share.wechat.WeChatImageSharer
import app.bridge2.AppHelper
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.facebookshare.FacebookShare
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.share.GsonUtils
import com.ixvelia.welmevel.share.R
import com.ixvelia.welmevel.share.adapter.SharePlatformAdapter
import com.ixvelia.welmevel.share.adapter.ShareSystemAdapter
import com.ixvelia.welmevel.share.databinding.DialogShareLayoutBinding
import com.ixvelia.welmevel.share.entity.SharePlatformEntity
import com.ixvelia.welmevel.share.handler.MessengerPhotoCallback
import com.ixvelia.welmevel.share.handler.TelegramShareHandler
import com.ixvelia.welmevel.share.handler.WeChatImageCallback
import com.ixvelia.logger.LogcatLogger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.ixvelia.utils.AndroidUtils
import kotlin.text.r_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import org.json.JSONObject

/**
 * imagePath may be an http(s) URL or a local file path; local paths go through the
 * "<packageName>.fileprovider" FileProvider, so they must sit under that provider's configured
 * paths. platformFilter picks and orders the social entries, and excludedPlatforms removes system
 * entries by the keys "message", "copy" and "more".
 */
class ShareDialog(
    @JvmField val activity: Activity,
    val title: String?,
    val description: String?,
    private val imagePath: String?, // 分享的图片路径（可选）
    val linkUrl: String?,   // 分享的网页链接（可选）
    private val platformFilter: List<String>?,
    private val excludedPlatforms: List<String>?
) : BottomSheetDialog(activity, R.style.ShareBottomSheetDialog) {


    /**
     * The binding is created on first access in onCreate, and the same instance is passed to
     * setContentView, so the views set up before that call are the ones shown.
     */
    private val binding by lazy {
        DialogShareLayoutBinding.inflate(layoutInflater)
    }


    /**
     * Joins title and description with a newline. Examples: title "Hi" with description null gives
     * "Hi\n", title null with description "D" gives "D", and both null give "".
     */
    val shareText: String get() = title?.let { "$it\n${description ?: ""}" } ?: description ?: ""
    /**
     * mode 0 goes to shareViaSystemSms and any other mode goes to ShareIntentHelper with
     * packageName. The emptiness test reads the class property, while the http test and the
     * download read the parameter; every call in this class passes the property, so both hold the
     * same value.
     */
    fun shareToApp(
        mode: Int,
        text: String?,
        link: String?,
        imagePath: String?,
        packageName: String?
    ) {
        if (!TextUtils.isEmpty(this.imagePath)) {
            // 判断imagePath是否为网络图片（http开头且为图片后缀）
            val isHttpImage = imagePath!!.startsWith("http") &&
                imagePath.matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)$".toRegex())
            // This branch does not dismiss the dialog. Instead it passes the dialog to
            // ClickHandler together with mode, text, link and packageName.
            if (isHttpImage) {
                // 异步下载后再分享
                ImageUtils.downloadImage(
                    this.context,
                    imagePath,
                    ClickHandler(mode, this, text, link, context, packageName)
                )
            } else {
                // 本地或非图片网络链接，直接分享
                if (mode == 0) {
                    // The SMS path passes the property path on unchanged, whether it is a local
                    // file or a non-image URL.
                    shareViaSystemSms(text, link, this.imagePath)
                } else {
                    // Direct share, followed by closing the sheet right away. Nothing here waits
                    // for the target app to respond.
                    ShareIntentHelper.share(context, text, link, this.imagePath, packageName)
                    super.dismiss()
                }
            }
        } else {
            // Without an image, the SMS path passes null. Mode 1 forwards the parameter, which in
            // this case is null or empty.
            if (mode == 0) {
                shareViaSystemSms(text, link, null)
            } else {
                ShareIntentHelper.share(context, text, link, imagePath, packageName)
                super.dismiss()
            }
        }
    }


    /**
     * Passes text, link and image path to r_2.Q with the dialog's context, then closes the dialog.
     */
    fun shareViaSystemSms(
        text: String?,
        link: String?,
        imagePath: String?
    ) {
        r_2.Q(context, text, link, imagePath)
        super.dismiss()
    }

    /**
     * Unlike shareToApp, this uses the caller's context instead of the dialog's, and it skips the
     * image-download step.
     */
    fun shareViaSystemChooser(
        context: Context,
        text: String?,
        link: String?,
        imagePath: String?,
        packageName: String?
    ) {
        ShareIntentHelper.share(context, text, link, imagePath, packageName)
        super.dismiss()
    }


    /**
     * Maps 0, 1 and 2 to the session, timeline and favorite scenes; any other value, such as 5,
     * falls back to session. A remote image is fetched asynchronously. A local image is decoded
     * and compressed, then sent as a webpage thumbnail when the link is http(s), or as an image
     * alone when it is not. Without an image, or when decoding fails, a webpage message without a
     * thumbnail is sent.
     */
    fun shareToWeChatWithImage(scene: Int) {
        // 映射为微信分享场景
        val wxScene = when (scene) {
            0 -> SendMessageToWX.Req.WXSceneSession
            1 -> SendMessageToWX.Req.WXSceneTimeline
            2 -> SendMessageToWX.Req.WXSceneFavorite
            else -> SendMessageToWX.Req.WXSceneSession
        }

        // 判断是否有图片
        if (!imagePath.isNullOrEmpty()) {
            var bitmap: Bitmap? = null
            // For a remote image, bitmap stays null and WeChatImageCallback receives the dialog
            // and the mapped scene, so that callback finishes the share.
            if ((URLUtil.isHttpsUrl(imagePath) || URLUtil.isHttpUrl(imagePath))) {
                // 网络图片
                imagePath?.let { url ->
                    ImageDownloader.fetchImage(url, WeChatImageCallback(this, wxScene))
                }
            } else if (!TextUtils.isEmpty(imagePath)) {
                // 本地图片
                val file = File(imagePath)
                // getUriForFile throws IllegalArgumentException when the file is outside the
                // provider's paths. Nothing here catches it, so it propagates out of the tap
                // handler before dismiss runs.
                val imageUri: Uri = FileProvider.getUriForFile(
                    this.context,
                    this.context.packageName + ".fileprovider",
                    file
                )
                bitmap = AndroidUtils.decodeBitmapFromUri(activity, imageUri, 1)
                if (bitmap != null) {
                    bitmap = ShareUtils.compressBitmap(bitmap)
                    val shareLinkUrl = linkUrl
                    if (URLUtil.isHttpsUrl(shareLinkUrl) || URLUtil.isHttpUrl(shareLinkUrl)) {
                        // shareWebpageToWeChat recycles the bitmap passed in, so it must not be
                        // used after this call.
                        shareWebpageToWeChat(wxScene, title, description, linkUrl, bitmap)
                    } else {
                        bitmap?.let { WeChatImageSharer.shareImage(wxScene, it) }
                    }

                } else {
                    // Decoding returned null, so the link is still shared, just without a
                    // thumbnail.
                    shareWebpageToWeChat(wxScene, title, description, linkUrl, null)
                }
            } else {
                shareWebpageToWeChat(wxScene, title, description, linkUrl, null)
            }
        } else {
            shareWebpageToWeChat(wxScene, title, description, linkUrl, null)
        }
        // Runs as soon as the request or the fetch has started. For a remote image, the dialog is
        // already closed when WeChatImageCallback runs.
        super.dismiss()
    }

    /**
     * Builds and sends one webpage request. A null url becomes "", the title falls back to a fixed
     * default, and the description is set only when it is non-empty. An optional thumbnail is
     * added; any error inside thumbnail creation is caught, and the message is then sent without
     * thumbData.
     */
    fun shareWebpageToWeChat(
        scene: Int,
        title: String?,
        description: String?,
        url: String?,
        bitmap: Bitmap?
    ) {
        val msgTitle = title ?: ""
        val msgDescription = description ?: ""
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url ?: ""
        val message = WXMediaMessage(webpage)
        // 标题为空或全是空格时使用默认标题
        message.title = if (msgTitle.isEmpty() || msgTitle.replace(" ", "").isEmpty()) "Wanderly" else msgTitle
        Log.d("WXShareUtils", "msg.title:" + message.title)
        // A description made only of spaces is left unset rather than sent blank.
        if (msgDescription.isNotEmpty() && msgDescription.replace(" ", "").isNotEmpty()) {
            message.description = msgDescription
            Log.d("WXShareUtils", "msg.description:$msgDescription")
        } else {
            Log.d("WXShareUtils", "not set msg.description")
        }
        if (bitmap != null) {
            try {
                // 缩略图 150x150 PNG
                val thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                // The caller's bitmap is recycled here (or with the thumbnail, when scaling returned
                // it unchanged), so it must not be drawn or reused after this method returns. Only
                // the scaled copy is encoded.
                if (thumb !== bitmap) bitmap.recycle()
                // Only the encoded bytes go into the message, so the thumbnail is recycled right
                // after compress. The quality value 100 has no effect on lossless PNG.
                val stream = ByteArrayOutputStream()
                thumb.compress(Bitmap.CompressFormat.PNG, 100, stream)
                thumb.recycle()
                val bytes = stream.toByteArray()
                try {
                    stream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                message.thumbData = bytes
                Log.d("WXShareUtils", "thumbImg != null")
            } catch (e: Throwable) {
                e.message
            }
        } else {
            Log.d("WXShareUtils", "thumbImg == null")
        }
        val req = SendMessageToWX.Req()
        // The timestamp keeps transaction ids apart; two requests sent within the same millisecond
        // would share an id.
        req.transaction = "sharewebpage" + System.currentTimeMillis()
        req.message = message
        // Only 0, 1 and 2 set req.scene; any other value leaves the request's default scene.
        when (scene) {
            0 -> req.scene = SendMessageToWX.Req.WXSceneSession
            1 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
            2 -> req.scene = SendMessageToWX.Req.WXSceneFavorite
        }
        // AppHelper.api is read inside a try so an uninitialized property gets logged first. The
        // exception is then rethrown, so it reaches the calling tap handler and the dismiss after
        // this call does not run.
        val api: IWXAPI = try {
            AppHelper.api
        } catch (e: UninitializedPropertyAccessException) {
            LogcatLogger.error(null, "Wechat api not initialized")
            throw e
        }
        api.sendReq(req)
    }


    companion object {
        private val defaultPlatforms = listOf(
            "whatsapp",
            "facebook",
            "line",
            "instagram",
            "threads",
            "telegram",
            "rednote",
            "facebookmessenger",
            "wechatshare",
            "wechatmoments"
        )
    }


    /**
     * The state change has to come after super.show() so the sheet opens fully expanded instead of
     * at its peek height. A failure to access behavior is printed rather than thrown.
     */
    override fun show() {
        // 直接显示BottomSheetDialog
        super.show()
        try {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (throwable :Throwable) {
            throwable.printStackTrace()
        }


    }

    /**
     * Tries ResourceUtils first and falls back to context.getString when it throws anything. An
     * empty or null result becomes "", so labels are never null.
     */
    private fun getStringSafe(resId: Int, context: Context): String {
        val text = try {
            ResourceUtils.getTvContentFromRes(resId)
        } catch (e: Throwable) {
            context.getString(resId)
        }
        return if (TextUtils.isEmpty(text)) "" else text
    }
    /**
     * Order: title, content view, system row, show event, social row, install-list event. The
     * social row stays hidden unless at least one platform entry is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = getStringSafe(R.string.app_70001_share_dialog_title,activity)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)


        // Both stay hidden until the social list is known; they are made visible again only when
        // platforms is non-empty.
        binding.rvSharePlatform.visibility = View.GONE
        binding.viewPlatformsDivider.visibility = View.GONE

        // ======================= 构建入参对象 =======================
// 创建根 JSONObject
        val params = JSONObject()

        params.put("locale", LocaleProvider.getLocale())
        params.put("currency", AppContextHolder.getCurrency())
        // ======================= 事件上报 =======================
        DataReporter.nativeSend(
            10320,           // 事件模块号
            "APP-share",        // 二级目录
            "show",            // 操作方式
            "Shareto",         // 事件名称
            params.toString()              // 附加内容（可选）
        )
        val type= if (linkUrl.isNullOrEmpty()) "picture" else "page"
        // The third constructor argument is the key the system-row click listener switches on.
        val smsPlatform = SharePlatformEntity(
            AppCompatResources.getDrawable(this.context, R.drawable.share_icon_message),
            getStringSafe(R.string.app_70001_share_dialog_message,activity),
            "sms"
        )
        val copyPlatform = SharePlatformEntity(
            AppCompatResources.getDrawable(this.context, R.drawable.share_icon_link),
            getStringSafe(R.string.app_70001_share_dialog_copy_link,activity),
            "copy"
        )
        val morePlatform = SharePlatformEntity(
            AppCompatResources.getDrawable(this.context, R.drawable.share_icon_more),
            getStringSafe(R.string.app_70001_share_dialog_more_options,activity),
            "more"
        )


        val systemPlatforms = mutableListOf<SharePlatformEntity>()

        // The SMS entry is removed by the key "message", not by its own key "sms". Example:
        // excludedPlatforms ["copy"] gives [sms, more], and an empty list keeps all three.
        excludedPlatforms?.let {
            if(!it.contains("message")){
                systemPlatforms.add(smsPlatform)
            }
            if(!it.contains("copy")){
                systemPlatforms.add(copyPlatform)
            }
            if(!it.contains("more")){
                systemPlatforms.add(morePlatform)
            }
        } ?: systemPlatforms.add(smsPlatform).apply { systemPlatforms.add(copyPlatform);systemPlatforms.add(morePlatform) }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvShareSystem.layoutManager = layoutManager
        val systemShareAdapter = ShareSystemAdapter()
        binding.rvShareSystem.adapter = systemShareAdapter
        // Each system entry first tracks and reports the tap. It then stops with the empty-content
        // string sent to r_2.R when description, imagePath and linkUrl are all empty; a title
        // alone does not count as content.
        systemShareAdapter.setOnItemClickListener { _, _, position ->
            when (systemShareAdapter.getItem(position)?.platform) {
                "sms" -> {
                    ResourceUtils.trackShare("SMS", linkUrl, title)
                    ShareUtils.reportShareClick("message")
                    if (description.isNullOrEmpty() && imagePath.isNullOrEmpty() && linkUrl.isNullOrEmpty()) {
                        r_2.R(getStringSafe(R.string.app_70001_share_dialog_context_empty,activity))
                        return@setOnItemClickListener
                    }
                    // SMS sends description rather than shareText, so the title is left out; mode
                    // 0 routes to shareViaSystemSms.
                    shareToApp(
                        0,
                        description,
                        linkUrl,
                        imagePath,
                        null
                    )
                }

                "copy" -> {
                    ResourceUtils.trackShare("copy", linkUrl, title)
                    ShareUtils.reportShareClick("copy link")
                    if (description.isNullOrEmpty() && imagePath.isNullOrEmpty() && linkUrl.isNullOrEmpty()) {
                        r_2.R(getStringSafe(R.string.app_70001_share_dialog_context_empty,activity))
                        return@setOnItemClickListener
                    }
                    var clip = ""
                    if (!title.isNullOrEmpty()) {
                        clip += title
                    }
                    if (!description.isNullOrEmpty()) {
                        if (clip.isNotEmpty()) clip += "\n"
                        clip += description
                    }
                    if (!linkUrl.isNullOrEmpty()) {
                        if (clip.isNotEmpty()) clip += "\n"
                        clip += linkUrl
                    }
                    AndroidUtils.copyTextToClipboard(activity, clip)
                    // After copying, the copy-link label is passed to r_2.R and the dialog closes.
                    r_2.R(getStringSafe(R.string.app_70001_share_dialog_copy_link,activity))
                    dismiss()
                }

                "more" -> {
                    ResourceUtils.trackShare("more", linkUrl, title)
                    ShareUtils.reportShareClick("more")
                    if (description.isNullOrEmpty() && imagePath.isNullOrEmpty() && linkUrl.isNullOrEmpty()) {
                        r_2.R(getStringSafe(R.string.app_70001_share_dialog_context_empty,activity))
                        return@setOnItemClickListener
                    }
                    // 设置分享内容和链接
                    shareToApp(
                        1,
                        description,
                        linkUrl,
                        imagePath,
                        null
                    )
                }
            }
        }
        systemShareAdapter.submitList(systemPlatforms)

        val typeShareTo= if (linkUrl.isNullOrEmpty()) "picture" else "page"
        val isImage =  linkUrl.isNullOrEmpty()
        val platforms = mutableListOf<SharePlatformEntity>()
        platforms.clear()
        // 判断各平台是否安装
        val isWeChatInstalled = ShareUtils.isAppAvailable(activity, "com.tencent.mm")
        val isWhatsAppInstalled = ShareUtils.isAppAvailable(activity, "com.whatsapp")
        val isInstagramInstalled = ShareUtils.isAppAvailable(activity, "com.instagram.android")
        val isFacebookInstalled = ShareUtils.isAppAvailable(activity, "com.facebook.katana")
        val isTelegramInstalled = ShareUtils.shareTargetPackages.any {
            !it.isNullOrEmpty() && ShareUtils.isPackageInstalled(
                activity,
                it
            )
        }
        val isFacebookMessengerInstalled = ShareUtils.isAppAvailable(activity, "com.facebook.orca")
        val isThreadsInstalled = ShareUtils.isAppAvailable(activity, "com.instagram.barcelona")
        val isLineInstalled = ShareUtils.isAppAvailable(activity, "jp.naver.line.android")
        // Rednote also requires an image path, so shares with text or a link only never offer it.
        val isRednoteInstalled = !imagePath.isNullOrEmpty() && ShareUtils.isAppAvailable(activity, "com.xingin.xhs")
        // 按platformFilter的顺序生成已安装平台的入口
        if (!platformFilter.isNullOrEmpty()) {
            for (platform in platformFilter) {
                when (platform) {
                    "wechatshare" -> {
                        if (isWeChatInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_wechat),
                                getStringSafe(R.string.app_70001_share_dialog_wechat,activity),
                                "wechatshare"
                            ))
                        }

                    }
                    "wechatmoments" -> {
                        if (isWeChatInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_moments),
                                getStringSafe(R.string.app_70001_share_dialog_wechat_moments,activity),
                                "wechatmoments"
                            ))
                        }

                    }
                    "whatsapp" -> {
                        if (isWhatsAppInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_whatsapp),
                                getStringSafe(R.string.app_70001_share_dialog_whatsapp,activity),
                                "whatsapp"
                            ))
                        }

                    }
                    "instagram" -> {
                        if (isInstagramInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_instagram),
                                getStringSafe(R.string.app_70001_share_dialog_instagram,activity),
                                "instagram"
                            ))
                        }

                    }
                    "facebook" -> {
                        if (isFacebookInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_facebook),
                                getStringSafe(R.string.app_70001_share_dialog_facebook,activity),
                                "facebook"
                            ))
                        }

                    }
                    "telegram" -> {
                        if (isTelegramInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_telegram),
                                getStringSafe(R.string.app_70001_share_dialog_telegram,activity),
                                "telegram"
                            ))
                        }

                    }

                    "facebookmessenger" -> {
                        if (isFacebookMessengerInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_facebook_messenger),
                                getStringSafe(R.string.app_70001_share_dialog_facebook_messenger,activity),
                                "facebookmessenger"
                            ))
                        }

                    }
                    "threads" -> {
                        if (isThreadsInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_threads),
                                getStringSafe(R.string.app_70001_share_dialog_threads,activity),
                                "threads"
                            ))
                        }

                    }
                    "line" -> {
                        if (isLineInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_line),
                                getStringSafe(R.string.app_70001_share_dialog_line,activity),
                                "line"
                            ))
                        }

                    }

                    "rednote" -> {
                        if (isRednoteInstalled) {
                            platforms.add(SharePlatformEntity(
                                AppCompatResources.getDrawable(this.context, R.drawable.share_icon_rednote),
                                getStringSafe(R.string.app_70001_share_dialog_rednote,activity),
                                "rednote"
                            ))
                        }

                    }
                }
            }
        } else {
            // 只在filter为空时，按安装检测和特殊顺序插入
            if (isWeChatInstalled) {
                if (platformFilter.isNullOrEmpty() || platformFilter.contains("wechatshare")) {
                    platforms.add(SharePlatformEntity(
                        AppCompatResources.getDrawable(this.context, R.drawable.share_icon_wechat),
                        getStringSafe(R.string.app_70001_share_dialog_wechat,activity),
                        "wechatshare"
                    ))
                }
                if (platformFilter.isNullOrEmpty() || platformFilter.contains("wechatmoments")) {
                    platforms.add(SharePlatformEntity(
                        AppCompatResources.getDrawable(this.context, R.drawable.share_icon_moments),
                        getStringSafe(R.string.app_70001_share_dialog_wechat_moments,activity),
                        "wechatmoments"
                    ))
                }
            }
            if (isWhatsAppInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("whatsapp"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_whatsapp),
                    getStringSafe(R.string.app_70001_share_dialog_whatsapp,activity),
                    "whatsapp"
                ))
            }
            if (isInstagramInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("instagram"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_instagram),
                    getStringSafe(R.string.app_70001_share_dialog_instagram,activity),
                    "instagram"
                ))
            }
            if (isFacebookInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("facebook"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_facebook),
                    getStringSafe(R.string.app_70001_share_dialog_facebook,activity),
                    "facebook"
                ))
            }
            if (isTelegramInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("telegram"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_telegram),
                    getStringSafe(R.string.app_70001_share_dialog_telegram,activity),
                    "telegram"
                ))
            }

            if (isFacebookMessengerInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains(
                    "facebookmessenger"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_facebook_messenger),
                    getStringSafe(R.string.app_70001_share_dialog_facebook_messenger,activity),
                    "facebookmessenger"
                ))
            }

            if (isThreadsInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("threads"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_threads),
                    getStringSafe(R.string.app_70001_share_dialog_threads,activity),
                    "threads"
                ))
            }
            if (isLineInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("line"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_line),
                    getStringSafe(R.string.app_70001_share_dialog_line,activity),
                    "line"
                ))
            }
            if (isRednoteInstalled && (platformFilter.isNullOrEmpty() || platformFilter.contains("rednote"))) {
                platforms.add(SharePlatformEntity(
                    AppCompatResources.getDrawable(this.context, R.drawable.share_icon_rednote),
                    getStringSafe(R.string.app_70001_share_dialog_rednote,activity),
                    "rednote"
                ))
            }
        }


        // The reported list comes from the install flags, not from platformFilter or
        // excludedPlatforms. So filter ["line"] still reports every installed app, and
        // "SMS,copy,more" are appended even when they are excluded. The try keeps a reporting
        // failure from stopping dialog setup.
        try {
            val reportedTypes = mutableListOf<String>()
            if (isWeChatInstalled) {
                reportedTypes.add("weixin")
                reportedTypes.add("moments")
            }
            if (isWhatsAppInstalled) reportedTypes.add("whatsapp")
            if (isInstagramInstalled) reportedTypes.add("ins")
            if (isFacebookInstalled) reportedTypes.add("facebook")
            if (isTelegramInstalled) reportedTypes.add("telegram")
            if (isFacebookMessengerInstalled) reportedTypes.add("facebookmessenger")
            if (isThreadsInstalled) reportedTypes.add("threads")
            if (isLineInstalled) reportedTypes.add("line")
            if (isRednoteInstalled) reportedTypes.add("rednote")

            // 系统分享项补充
            reportedTypes.add("SMS")
            reportedTypes.add("copy")
            reportedTypes.add("more")

            // 拼接为 type 字符串
            val typesStr = reportedTypes.joinToString(",")

            // 上报到数据中心
            val params = HashMap<String, String>()
            params["type"] = typesStr
            DataReporter.nativeSend(11918, "APP-Share", "show", "shareFloating", GsonUtils.toJson(params))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 若无社交平台可分享，隐藏列表和分隔符
        if (platforms.isNotEmpty()) {
            val socialLayoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvSharePlatform.layoutManager = socialLayoutManager
            val platformShareAdapter = SharePlatformAdapter()
            binding.rvSharePlatform.adapter = platformShareAdapter
            // threads, line, instagram and whatsapp all go through shareToApp in mode 1 with
            // shareText and their package. Closing the dialog is left to shareToApp, which skips
            // it on the download path.
            platformShareAdapter.setOnItemClickListener { _, _, position ->
                when (platformShareAdapter.getItem(position)?.platform) {
                    "threads" -> {
                        ResourceUtils.trackShare("threads", linkUrl, title)
                        shareToApp(
                            1,
                            shareText,
                            linkUrl,
                            imagePath,
                            "com.instagram.barcelona"
                        )
                    }

                    "wechatshare" -> {
                        ResourceUtils.trackShare("weixin", linkUrl, title)
                        // 微信分享图片+文本
                        shareToWeChatWithImage(0)
                        dismiss()
                    }

                    "wechatmoments" -> {
                        ResourceUtils.trackShare("moments", linkUrl, title)
                        // 微信朋友圈分享图片+文本
                        shareToWeChatWithImage(1)
                        dismiss()
                    }

                    "telegram" -> {
                        ResourceUtils.trackShare("telegram", linkUrl, title)
                        // The raw fields are passed through unchanged, and the dialog closes right
                        // after the handoff.
                        TelegramShareHandler.share(activity, title, description, linkUrl, imagePath)
                        dismiss()
                    }


                    "rednote" -> {
                        ResourceUtils.trackShare("rednote", linkUrl, title)
                        val redNoteShareText = StringBuilder().apply {
                            val parts = mutableListOf<String>()
                            if (!title.isNullOrBlank()) parts.add(title)
                            if (!description.isNullOrBlank()) parts.add(description)
                            val content = parts.joinToString("\n")
                            if (content.isNotBlank()) {
                                append(content)
                            }
                            // 使用 linkUrl 作为链接
                            if (!linkUrl.isNullOrBlank()) {
                                if (isNotEmpty()) append("\n")
                                append(linkUrl)
                            }
                        }.toString()

                        // The raw fields go to ShareHelper with the rednote package and a null
                        // last argument.
                        ShareHelper.share(
                            activity,
                            title,
                            description,
                            linkUrl,
                            imagePath,
                            "com.xingin.xhs",
                            null
                        )
                        dismiss()
                    }

                    "line" -> {
                        ResourceUtils.trackShare("line", linkUrl, title)

                        shareToApp(
                            1,
                            shareText,
                            linkUrl,
                            imagePath,
                            "jp.naver.line.android"
                        )
                    }

                    "instagram" -> {
                        ResourceUtils.trackShare("ins", linkUrl, title)
                        val url = linkUrl
                        // 设置分享内容和链接
                        shareToApp(
                            1,
                            shareText,
                            url,
                            imagePath,
                            "com.instagram.android"
                        )
                    }

                    "facebook" -> {
                        ResourceUtils.trackShare("facebook", linkUrl, title)
                        val shareLinkUrl = linkUrl
                        // An http(s) link takes priority over any image and is shared as a link
                        // only. For every Facebook route the dialog closes only in onSuccess;
                        // cancel and error leave it open.
                        if (URLUtil.isHttpsUrl(shareLinkUrl) || URLUtil.isHttpUrl(shareLinkUrl)) {
                            FacebookShare.shareOnlyLink(activity, shareLinkUrl, object : FacebookCallback<Sharer.Result> {
                                override fun onSuccess(result: Sharer.Result) {
                                    dismiss()
                                }
                                override fun onCancel() {
                                }
                                override fun onError(error: FacebookException) {
                                }
                            })
                            return@setOnItemClickListener
                        }
                        if (!imagePath.isNullOrEmpty()) {
                            if ((URLUtil.isHttpsUrl(imagePath) || URLUtil.isHttpUrl(imagePath))) {
                                // 网络图片
                                var bitmap: Bitmap? = null
                                // The response callback runs on OkHttp's background thread, so
                                // decoding happens there and the share is posted back with
                                // runOnUiThread. A failed request, an unsuccessful response or a
                                // null decode does nothing, and the dialog stays open.
                                imagePath?.let { url ->
                                    ImageDownloader.fetchImage(url, object: Callback{
                                        override fun onFailure(call: Call, e: IOException) {
                                        }

                                        override fun onResponse(call: Call, response: Response) {
                                            if (!response.isSuccessful) return
                                            val inputStream = response.body?.byteStream()
                                            bitmap = BitmapFactory.decodeStream(inputStream)
                                            bitmap?.let { bmp ->
                                                activity.runOnUiThread {
                                                    FacebookShare.shareOnlyPhoto(activity,
                                                        ShareUtils.compressBitmap(bmp), object : FacebookCallback<Sharer.Result> {
                                                        override fun onSuccess(result: Sharer.Result) {
                                                            dismiss()
                                                        }

                                                        override fun onCancel() {
                                                        }

                                                        override fun onError(error: FacebookException) {
                                                        }
                                                    } )                    }
                                            }
                                        }
                                    })
                                }

                            } else if (!TextUtils.isEmpty(imagePath)) {
                                // 本地图片
                                val file = File(imagePath)
                                val imageUri: Uri =
                                    FileProvider.getUriForFile(
                                        this.context,
                                        this.context.packageName + ".fileprovider",
                                        file
                                    )
                                // A local file is decoded through the FileProvider URI. If
                                // decoding returns null, nothing is shared and the dialog stays
                                // open.
                                val bitmap = AndroidUtils.decodeBitmapFromUri(activity, imageUri, 1)
                                if (bitmap != null) {
                                    FacebookShare.shareOnlyPhoto(activity, ShareUtils.compressBitmap(bitmap), object : FacebookCallback<Sharer.Result> {
                                        override fun onSuccess(result: Sharer.Result) {
                                            dismiss()
                                        }

                                        override fun onCancel() {

                                        }

                                        override fun onError(error: FacebookException) {
                                        }

                                    } )
                                }

                            }
                        } else {
                            // Reached only when there is no image and the link is not http(s), so
                            // shareLinkUrl is null, empty or a non-http string here.
                            FacebookShare.shareOnlyLink(activity, shareLinkUrl, object : FacebookCallback<Sharer.Result> {
                                override fun onSuccess(result: Sharer.Result) {
                                    dismiss()

                                }

                                override fun onCancel() {

                                }

                                override fun onError(error: FacebookException) {
                                }
                            })

                        }
                    }

                    "whatsapp" -> {
                        ResourceUtils.trackShare("whatsapp", linkUrl, title)
                        shareToApp(
                            1,
                            shareText,
                            linkUrl,
                            imagePath,
                            "com.whatsapp"
                        )
                    }

                    "facebookmessenger" -> {
                        ResourceUtils.trackShare(
                            "facebookmessenger",
                            linkUrl,
                            title
                        )

                        // Image-only sharing is used only when the link is blank and an image is
                        // present. The remote test uses the same end-anchored, case-sensitive
                        // regex as shareToApp.
                        if (linkUrl.isNullOrBlank() && !imagePath.isNullOrBlank()) {
                            // 网络图片需先下载
                            val shouldDownload =
                                imagePath.startsWith("http") && imagePath.matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)$".toRegex())
                            if (shouldDownload) {
                                // The download result goes to MessengerPhotoCallback, which
                                // receives the activity and text fields but not the dialog.
                                ImageUtils.downloadImage(
                                    activity,
                                    imagePath,
                                    MessengerPhotoCallback(
                                        activity,
                                        title,
                                        description,
                                        linkUrl
                                    )
                                )
                            } else {
                                // Local paths and non-image URLs go to
                                // TelegramShareHandler.sharePhoto with the same fields.
                                TelegramShareHandler.sharePhoto(
                                    activity,
                                    title,
                                    description,
                                    linkUrl,
                                    imagePath
                                )
                            }
                        } else {
                            // With a link, or without an image, the text and link go to the
                            // Messenger package and the image is dropped.
                            ShareHelper.share(
                                activity,
                                title,
                                description,
                                linkUrl,
                                null,
                                "com.facebook.orca",
                                null
                            )
                        }
                        // Closes immediately, even while a download for MessengerPhotoCallback is
                        // still pending.
                        dismiss()
                    }
                }
            }
            // The list is submitted before the row becomes visible, so it is never shown empty.
            platformShareAdapter.submitList(platforms)
            binding.rvSharePlatform.visibility = View.VISIBLE
            binding.viewPlatformsDivider.visibility = View.VISIBLE
        } else {
            // Hidden when no platform passed its install check and the filter, so only the system
            // row is shown.
            binding.rvSharePlatform.visibility = View.GONE
            binding.viewPlatformsDivider.visibility = View.GONE
        }
    }

}
