package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2

/**
 * 回复非空的应用信息
 *
 * @param appInfoJson 应用信息的 JSON 字符串
 * @param mResult Flutter Channel 调用结果回调
 */
internal fun AppInfoPlugin.replyNonEmptyAppInfo(appInfoJson: String, mResult: BasePlugin.SafeResult?) {
    // An empty string gets the same reply as replyEmptyAppInfo.
    if (appInfoJson.isNotEmpty()) {
        mResult?.success(appInfoJson)
    } else {
        mResult?.success(r_2.d0(null))
    }
}
