package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2

/**
 * 回复应用信息
 *
 * @param appInfoJson 应用信息的 JSON 字符串
 * @param mResult Flutter Channel 调用结果回调
 */
internal fun AppInfoPlugin.replyAppInfo(appInfoJson: String?, mResult: BasePlugin.SafeResult?) {
    // A null value from the timed-out fetch and an empty string both get the timeout reply.
    if (!appInfoJson.isNullOrEmpty()) {
        mResult?.success(appInfoJson)
    } else {
        mResult?.success(
            r_2.r(null, "Timeout while fetching app info", 9)
        )
    }
}
