/*
 * Builds and runs a bottom-sheet share menu. onCreateDialog inflates the layout, sets the labels
 * and their line counts, and sends all five rows' clicks to onClick. It also parses
 * shareEntityJson into shareEntity and reports an exposure event. onClick passes each click to
 * IndicatorAspect through a join point. shareWithImage checks the entity, downloads a remote image
 * if needed, and then calls shareViaSystem or shareToPlatform, both of which dismiss the sheet.
 * shareEntityJson must be set before the dialog is created, because shareEntity is lateinit and
 * shareWithImage reads it directly.
 */
package com.ixvelia.welmevel.share.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.aop.ProceedingJoinPointImpl
import callback.ShareImageCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.share.R
import com.ixvelia.welmevel.share.databinding.DialogUniversalSharingBinding
import com.ixvelia.welmevel.share.entity.ShareEntity
import com.ixvelia.utils.JsonUtils
import app.share.ImageUtils
import kotlin.text.r_2
import org.json.JSONObject
import resource.ResourceUtils
import app.share.intent.ShareIntentHelper
import unnamed.RegexUtils

/**
 * 分享 dialog
 */
class UniversalSharingDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * If this is still null when onCreateDialog runs, shareEntity stays uninitialized and
     * shareWithImage throws UninitializedPropertyAccessException.
     */
    internal var shareEntityJson: String? = null
    private lateinit var shareEntity: ShareEntity
    // null until the share entity was read from its JSON
    internal val shareEntityOrNull: ShareEntity? get() = if (::shareEntity.isInitialized) shareEntity else null
    private lateinit var binding: DialogUniversalSharingBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is returned, and binding and shareEntity are never
        // set up.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog: BottomSheetDialog =
            BottomSheetDialog(requireActivity(), R.style.ShareBottomSheetDialog)
        binding = DialogUniversalSharingBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)

        // These two rows and the divider are hidden every time, even though their click listeners
        // are still registered below.
        binding.wechatLayout.visibility = View.GONE
        binding.momentsLayout.visibility = View.GONE
        binding.divider.visibility = View.GONE

        binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_share_dialog_title)
        binding.tvWechat.text = ResourceUtils.getString(R.string.app_70001_share_dialog_wechat)
        binding.tvMoments.text = ResourceUtils.getString(R.string.app_70001_share_dialog_wechat_moments)
        binding.tvMessage.text = ResourceUtils.getString(R.string.app_70001_share_dialog_message)
        binding.tvCopyLink.text = ResourceUtils.getString(R.string.app_70001_share_dialog_copy_link)
        binding.tvMore.text = ResourceUtils.getString(R.string.app_70001_share_dialog_more_options)

        // 判断文字的语言，来设置 textView 的行数,为中文时只有一行，其他为两行
        val isChinese: Boolean = RegexUtils.isMatch("^[\\u4e00-\\u9fff]+$", binding.tvMoments.text.toString())
        // The regex matches only when every character of the label is a CJK Unified Ideograph, so
        // a label containing a space or a Latin letter gets two lines.
        if (isChinese) {
            binding.tvWechat.setLines(1)
            binding.tvMoments.setLines(1)
            binding.tvMessage.setLines(1)
            binding.tvCopyLink.setLines(1)
            binding.tvMore.setLines(1)
        } else {
            binding.tvWechat.setLines(2)
            binding.tvMoments.setLines(2)
            binding.tvMessage.setLines(2)
            binding.tvCopyLink.setLines(2)
            binding.tvMore.setLines(2)
        }

        binding.wechatLayout.setOnClickListener(this)
        binding.momentsLayout.setOnClickListener(this)
        binding.messageLayout.setOnClickListener(this)
        binding.linkLayout.setOnClickListener(this)
        binding.moreLayout.setOnClickListener(this)
        shareEntityJson?.let {
            // The !! throws if fromJsonClass returns null for this string.
            shareEntity = JsonUtils.fromJsonClass(it, ShareEntity::class.java)!!
        }

        // APP-share show 分享页面曝光
        val showMap: JSONObject = JSONObject().apply {
            put("locale", LocaleProvider.getLocale())
            put("currency", AppContextHolder.getCurrency())
        }

        // Event 10320 marks the sheet being shown; reportShareClick sends 10321 with the same
        // fields plus clickButton.
        DataReporter.nativeSend(10320, "APP-share", "show", "Shareto", showMap.toString())
        return dialog
    }

    override fun onClick(v: View) {
        // 点击事件交给 IndicatorAspect 处理
        val aspect = IndicatorAspect()
        val args = arrayOf<Any?>(v)
        // The target, args and name are filled in so the aspect receives this dialog and the
        // clicked view as an onClick call.
        val joinPoint = ProceedingJoinPointImpl(12)
        joinPoint.target = this
        joinPoint.args = args
        joinPoint.name = "onClick"
        aspect.afterAnonymousClassClick2(joinPoint)
    }

    fun shareWithImage(type: Int) {
        // Both title and message are required; if either is missing, the empty-content string goes
        // to r_2.R and nothing is shared.
        if (shareEntity.title.isNullOrEmpty() || shareEntity.message.isNullOrEmpty()) {
            r_2.R(ResourceUtils.getString(R.string.app_70001_share_dialog_context_empty))
            return
        }
        // Type SHARE_TYPE_WECHAT_FRIEND (0) goes to shareViaSystem; any other type goes to
        // shareToPlatform.
        if (shareEntity.imagePath.isNullOrEmpty()) {
            if (type == SHARE_TYPE_WECHAT_FRIEND) {
                shareViaSystem(null)
            } else {
                context?.let {
                    shareToPlatform(it, null)
                }
            }
            return
        }

        // 判断是否 网络地址
        if (shareEntity.imagePath!!.startsWith("http")) {
            context?.let {
                ImageUtils.prepareForShare(
                    it,
                    shareEntity.imagePath!!,
                    object : ShareImageCallback {
                        override fun onImagePrepared(imagePath: String?) {
                            if (type == SHARE_TYPE_WECHAT_FRIEND) {
                                shareViaSystem(imagePath)
                            } else {
                                // Here, it is the context captured when preparation started, not
                                // the fragment's current context.
                                shareToPlatform(it, imagePath)
                            }
                        }
                    },
                )
            }
        } else {
            // A local path reaches the share only through shareViaSystem's fallback to
            // shareEntity.imagePath; shareToPlatform receives null and shares text only.
            if (type == SHARE_TYPE_WECHAT_FRIEND) {
                shareViaSystem(null)
            } else {
                context?.let {
                    shareToPlatform(it, null)
                }
            }
        }
    }

    fun shareViaSystem(imagePath: String?) {
        context?.let {
            r_2.Q(
                it,
                shareEntity.title!!,
                shareEntity.message!!,
                imagePath ?: shareEntity.imagePath,
            )
            // The sheet is dismissed only when a context exists; otherwise the call does nothing.
            dismiss()
        }
    }

    fun shareToPlatform(context: Context, filePath: String?) {
        if (filePath == null) {
            ShareIntentHelper.share(context, shareEntity.title!!, shareEntity.message!!, null, null)
            dismiss()
        } else {
            // The only difference from the branch above is the file path, which attaches the image
            // to the intent.
            ShareIntentHelper.share(context, shareEntity.title!!, shareEntity.message!!, filePath, null)
            dismiss()
        }
    }

    companion object {
        /**
         * This is the type code that shareWithImage compares against.
         */
        private const val SHARE_TYPE_WECHAT_FRIEND = 0

        /**
         * JvmStatic lets Java code call this as UniversalSharingDialog.reportShareClick.
         */
        @JvmStatic
        fun reportShareClick(clickButton: String) {
            // 分享页面按钮点击上报
            val clickMap: JSONObject = JSONObject().apply {
                put("clickButton", clickButton)
                put("locale", LocaleProvider.getLocale())
                put("currency", AppContextHolder.getCurrency())
            }
            DataReporter.nativeSend(10321, "APP-share", "show", "Shareto", clickMap.toString())
        }
    }
}
