/*
 * Reads battery info from DeviceInfoUtils on the caller's dispatcher, then passes it to
 * replyBatteryInfo on the main thread. Exceptions from the read are not caught here.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import android.app.Activity
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.base.DeviceInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载电池信息
 *
 * @param context Activity 上下文
 * @param mResult Flutter Channel 调用结果回调
 */
internal suspend fun AppInfoPlugin.loadBatteryInfo(context: Activity, mResult: BasePlugin.SafeResult?) {
    val batteryInfo = DeviceInfoUtils.getBatteryInfo(context)
    withContext(Dispatchers.Main) {
        replyBatteryInfo(mResult, batteryInfo)
    }
}
