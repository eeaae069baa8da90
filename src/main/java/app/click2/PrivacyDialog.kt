/*
 * Builds a consent dialog that does not dismiss on back or outside touch, showing a fixed privacy
 * notice in which each agreement title is recoloured with the theme colour and made a clickable
 * span. Everything is built once in init: the layout is inflated, wrapped in an AlertDialog and
 * filled with the styled text, and a scroll listener is attached. After the dialog is shown,
 * callShowAnim fades the content in and sets the top and bottom blur views from the current scroll
 * position.
 */
package app.click2

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ixvelia.welmevel.R
import com.ixvelia.welmevel.base.constants.HostConfig

class PrivacyDialog(val activity: Activity) {

    val contentView: View
    val dialog: AlertDialog

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_mainland_privacy, null)

        // The dialog is created first and the inflated view is attached afterwards, so the window
        // attributes below are changed on this instance before it is shown.
        dialog = AlertDialog.Builder(activity).create().apply {
            setView(this@PrivacyDialog.contentView)
            // The transparent window background lets the layout's own background define the
            // dialog's visible shape.
            this.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            // 设置宽度高度
            val lp = this.window?.attributes

            // MATCH_PARENT width spans the window across the screen, while WRAP_CONTENT height
            // lets it grow with the text up to the window limit.
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        val tvDesc: TextView = contentView.findViewById(R.id.tvDesc)
        // agreementNames and urls are parallel arrays, so index i pairs title i with URL i, and
        // that index is passed to each link span.
        val agreementNames = arrayOf("《服务协议》", "《隐私政策》", "《个人信息与第三方共享清单》", "《个人信息收集及使用清单》", "《系统权限申请及使用清单》")
        val urls = arrayOf("${HostConfig.webHostUrl}pbase/setpage/agreement?agreementType=1","${HostConfig.webHostUrl}pbase/setpage/agreement?agreementType=2","${HostConfig.webHostUrl}pbase/setpage/agreement?agreementType=9","${HostConfig.webHostUrl}pbase/setpage/agreement?agreementType=10","${HostConfig.webHostUrl}pbase/setpage/agreement?agreementType=11")

        val themeColor = ContextCompat.getColor(tvDesc.context, com.ixvelia.welmevel.design.R.color.design_theme)
        // Without LinkMovementMethod, taps on the TextView would not reach the clickable spans.
        tvDesc.movementMethod = LinkMovementMethod()

        val content = "感谢您使用HopeGoo！我们非常重视您的个人信息和隐私保护，我们将按法律法规要求，采取严格的安全保护措施，保护您的个人隐私信息。为了向您提供更好的服务，在使用我们产品前，请您仔细阅读完整版《服务协议》、《隐私政策》、《个人信息与第三方共享清单》、《个人信息收集及使用清单》、《系统权限申请及使用清单》的所有条款，包括：\n" +
                "1、为向您提供包括账户注册、旅游出行服务预订、交易支付在内的基本功能，我们会基于具体业务场景收集、使用您的必要个人信息。\n" +
                "2、我们会基于您的授权来为您提供更好的服务，授权包括获取并上传您的位置信息（为您匹配附近的酒店、火车站、机场等）、获取并上传您的设备（传感器）唯一可识别信息（为保障您的账户安全，获取包括WLAN MAC地址、Android ID等在内的设备标识符）、获取并上传您的媒体和文件（媒体影音数据、人工客服发送图片）、获取并上传您的剪切板（快速填充填写订单预订信息）、麦克风（基于语音聊天、语音输入功能）、获取并上传您的相机（扫描二维码、拍摄头像照片）、获取并上传您的联网（本应用使用过程中需要联网，可能会产生数据流量，具体资费标准请咨询当地运营商）、获取并上传您的设备已安装软件列表信息。您有权打开或关闭这些授权，如果您选择关闭授权，仅会无法使用对应的服务，但不影响您使用其他功能。\n" +
                "3、根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP提供服务所必要的个人信息为：姓名、手机号、地址、出发时间、证件类型和号码信息，如果您拒单提供上述信息，您将无法正常使用我们的基本业务功能。\n" +
                "4、未经您的同意，我们不会将您的个人信息共享给第三方。\n" +
                "5、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n"

        // If any span fails, for example when a title is missing from content, the exception is
        // caught and the TextView shows the same text with no styling.
        runCatching {
            val spannable = SpannableString(content)
            agreementNames.forEachIndexed { index, name ->
                val start = content.indexOf(name)
                val end = start + name.length

                // The colour span and the link span cover the same range, so each coloured title
                // is also the tappable area.
                spannable.setSpan(
                    ForegroundColorSpan(themeColor),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    LinkClickableSpan({ count, _ ->
                        //todo 跳转页面，数字标识第几个协议
                    },
                        index,
                        urls
                    ),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            tvDesc.text = spannable
        }.exceptionOrNull()?.run {
            tvDesc.setText(content)
        }
        val svAgreement = contentView.findViewById<ScrollView>(R.id.sv_center_content)
        svAgreement.setOnScrollChangeListener(ScrollChangeListener(this, svAgreement))
    }

    /**
     * Runs once the shown dialog is laid out: fades the content in and sets the blurs for the
     * text's first position.
     */
    fun callShowAnim() {
        contentView.alpha = 0f
        contentView.animate().alpha(1f).setDuration(200L).start()
        updateBlurVisibility(contentView.findViewById(R.id.sv_center_content))
    }

    fun updateBlurVisibility(svAgreement: ScrollView) {
        val ivTopBlur = contentView.findViewById<View>(R.id.iv_blur_top)
        val ivBottomBlur = contentView.findViewById<View>(R.id.iv_blur_bottom)

        // canScrollVertically(-1) is true once any content is scrolled above the top, so the top
        // blur appears only when there is hidden text above, and likewise with 1 for the bottom.
        ivTopBlur.visibility = if (svAgreement.canScrollVertically(-1)) View.VISIBLE else View.GONE

        ivBottomBlur.visibility =
            if (svAgreement.canScrollVertically(1)) View.VISIBLE else View.GONE
    }
}
