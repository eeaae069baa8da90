/*
 * Handles the "ui" channel. "share" reads text, title, image URL, link and platform lists from the
 * call and shows the dialog that ClampUtils builds. "showReviewPopup" passes the page type to
 * CrashReportBuilder. Both leave the reply to ResultCallback, whose types 16 and 17 cast the value
 * to a non-null String before calling success. Other methods get no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import io.flutter.plugin.common.MethodCall
import share.ClampUtils
import indicator.CrashReportBuilder

class UiPlugin : ChannelPlugin() {

    override fun realName(): String = "ui"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        when (call?.method) {

            "share" -> {
                val text = call?.argument<String>("text") ?: ""
                val title = call?.argument<String>("title") ?: ""
                val imageUrl = call?.argument<String>("imageUrl") ?: ""
                val url = call?.argument<String>("link") ?: ""
                val platforms = call?.argument<List<String>>("socialPlatforms")
                val excluded = call?.argument<List<String>>("excludeSystemPlatforms")

                // With no mActivity, or when createShareDialog returns null, handleMethod returns
                // without replying.
                mActivity?.let {
                    val dialog = ClampUtils.createShareDialog(
                        mActivity = it,
                        content = text,
                        url = url,
                        imageUrl = imageUrl,
                        platforms = platforms,
                        excludeSystemPlatforms = excluded,
                        title = title,
                        result = ResultCallback(result, 16)
                    ) ?: return
                    dialog.show()
                }
            }

            "showReviewPopup" -> {
                // A missing pageType is passed on as an empty string.
                val pageType = call?.argument<String>("pageType")

                CrashReportBuilder.showReviewPopup(
                    mtid = pageType.orEmpty(),
                    result = ResultCallback(result, 17)
                )
            }

            else -> {}
        }
    }
}
