/*
 * Posts whether the mail entrance shows to coinLive: false when logged out, the response's
 * edmEntranceShow on status 200, and null on any other status or thrown error, so observers can
 * tell a failed call from a hidden entrance.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.network.internal.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 获取订阅信息，并发布邮件入口是否显示
 */
internal suspend fun MineViewModel.subscribeInfoBody(scope: CoroutineScope, isLogin: Boolean) {
    // Returns before any request is built, so a logged-out user never reaches the network.
    if (!isLogin) {
        coinLive.postValue(false)
        return
    }
    try {
        val response = DeferredRequest(scope.async(Dispatchers.IO + SupervisorJob()) {
            subscribeInfoPost(
                "sea_shell/sea_whale_api/subscribe/info", null
            ) { request -> request.json(mapOf("plat" to 20000, "notPersonalConfig" to true)) }
        }).await() // 使用 await() 同步获取结果

        if (response.status == 200) {
            val edmEntranceShow =
                response.body?.edmEntranceShow ?: false // 默认值处理
            coinLive.postValue(edmEntranceShow)
        } else {
            coinLive.postValue(null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        coinLive.postValue(null)
    }
}
