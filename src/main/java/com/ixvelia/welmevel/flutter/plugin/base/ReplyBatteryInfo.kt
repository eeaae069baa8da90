package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

/**
 * 回复电池信息
 *
 * @param mResult Flutter Channel 调用结果回调
 * @param batteryInfo 电池信息的 JSON 字符串
 */
internal fun AppInfoPlugin.replyBatteryInfo(mResult: BasePlugin.SafeResult?, batteryInfo: String?) {
    // The string is sent unchanged, even when it is empty.
    mResult?.success(batteryInfo)
}
