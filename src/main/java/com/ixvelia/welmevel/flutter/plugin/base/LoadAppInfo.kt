/*
 * Fetches app info within a 3-second limit and replies to the Flutter channel on the main thread.
 * A timeout yields null, which replyAppInfo answers with its timeout reply, and any other failure
 * falls back to replyEmptyAppInfo.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import android.app.Activity
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 加载应用信息
 *
 * @param mContext Activity 上下文
 * @param mResult Flutter Channel 调用结果回调
 */
internal suspend fun AppInfoPlugin.loadAppInfo(
    mContext: Activity, mResult: BasePlugin.SafeResult?
) {
    try {
        // withTimeoutOrNull turns a fetch that runs past 3000 ms into null instead of an
        // exception.
        val appInfo = withTimeoutOrNull(3000L) {
            fetchAppInfo(mContext)
        }
        // Skips the reply when the calling coroutine was cancelled during the fetch.
        if (!currentCoroutineContext().isActive) return
        withContext(Dispatchers.Main) {
            replyAppInfo(appInfo, mResult)
        }
    } catch (err: CancellationException) {
        // Cancellation returns quietly, without rethrowing and without any reply.
        return
    } catch (err: Exception) {
        try {
            if (!currentCoroutineContext().isActive) return
            withContext(Dispatchers.Main) {
                replyEmptyAppInfo(mResult)
            }
        } catch (e: Exception) {
            // 回复失败时忽略
        }
    }
}
