/*
 * Fetches app info using the plugin's stored mContext and replies with it on the main thread.
 * There is no reply at all when mContext is null. Cancellation is rethrown to the caller, while
 * other failures reply from the current dispatcher.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.text.r_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载应用信息（使用当前 context）
 *
 * @param mResult Flutter Channel 调用结果回调
 */
internal suspend fun AppInfoPlugin.loadAppInfoWithContext(mResult: BasePlugin.SafeResult?) {
    val context = mContext ?: return
    try {
        val appInfo = awaitAppInfo(context) as String
        withContext(Dispatchers.Main) {
            replyNonEmptyAppInfo(appInfo, mResult)
        }
    } catch (err: CancellationException) {
        throw err
    } catch (err: Exception) {
        mResult?.success(r_2.d0(null))
    }
}
