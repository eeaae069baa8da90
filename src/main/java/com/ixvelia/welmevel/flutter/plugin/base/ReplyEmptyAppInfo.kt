package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2

/**
 * 回复空的应用信息（错误响应）
 *
 * @param mResult Flutter Channel 调用结果回调
 */
internal fun AppInfoPlugin.replyEmptyAppInfo(mResult: BasePlugin.SafeResult?) {
    // The error case still goes through success, never an error callback.
    mResult?.success(r_2.d0(null))
}
