package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import r5.j
import share.ClampUtils
import indicator.CrashReportBuilder

class UiPlugin : ChannelPlugin() {

    override fun realName(): String = "ui"

    override fun handleMethod(call: j?, result: BasePlugin.SafeResult?) {
        when (call?.a) {

            "share" -> {
                // Missing text fields become empty strings, while absent platform lists stay null.
                val text = call?.a<String>("text") ?: ""
                val title = call?.a<String>("title") ?: ""
                val imageUrl = call?.a<String>("imageUrl") ?: ""
                val url = call?.a<String>("link") ?: ""
                val platforms = call?.a<List<String>>("socialPlatforms")
                val excluded = call?.a<List<String>>("excludeSystemPlatforms")

                // Without an activity no dialog is built and no reply is sent.
                mActivity?.let {
                    // A null dialog returns from handleMethod itself, not just from this lambda,
                    // so nothing is shown.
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
                val pageType = call?.a<String>("pageType")

                // A missing pageType is passed as an empty string; the reply goes through
                // ResultCallback type 17, which needs a non-null String.
                CrashReportBuilder.showReviewPopup(
                    mtid = pageType.orEmpty(),
                    result = ResultCallback(result, 17)
                )
            }

            else -> {}
        }
    }
}
