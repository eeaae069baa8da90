/*
 * Sends the news-subscription save request on the IO dispatcher and waits for it. It then posts a
 * SubscribeSaveWrapper to subscribeLive that holds the response on status 200, and null on a
 * non-200 status or any thrown error.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.SubscribeSaveEntity
import com.ixvelia.welmevel.mine.utils.SubscribeSaveWrapper
import com.ixvelia.network.internal.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 新闻订阅
 */
internal suspend fun MineViewModel.subscribeSaveBody(scope: CoroutineScope) {
    try {
        val response =
            DeferredRequest(scope.async(Dispatchers.IO + SupervisorJob()) {
                subscribeSavePost("sea_shell/sea_whale_api/subscribe/save", null, ::subscribeSaveRequest)
            }).await()
        if (response.status == 200) {
            // A missing body is replaced with an empty BodyEntity, so observers of a success never
            // see a null body.
            response.body = response.body ?: SubscribeSaveEntity.BodyEntity()
            subscribeLive.postValue(SubscribeSaveWrapper(response)) //情况一：成功
        } else {
            subscribeLive.postValue(SubscribeSaveWrapper(null)) //情况二：状态码非 200，返回null
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        subscribeLive.postValue(SubscribeSaveWrapper(null)) //情况三：失败返回null
    }
}
