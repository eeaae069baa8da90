package com.ixvelia.welmevel.flutter.plugin.base

import android.app.Activity

/**
 * 获取应用信息
 *
 * @param context Activity 上下文
 * @return 应用信息的 JSON 字符串
 */
internal suspend fun AppInfoPlugin.fetchAppInfo(context: Activity): String {
    // No timeout applies here, so callers that need a bound must wrap this call.
    return awaitAppInfo(context) as String
}
