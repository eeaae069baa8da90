/*
 * Builds, runs and converts the POST for the news-subscription save call. The request is created
 * for the calling scope, given its path and POST method, and bound to the coroutine context. It is
 * then filled by the optional block and passed through every interceptor in
 * NetworkConfig.requestInterceptorList before it is executed. The reply is converted to
 * SubscribeSaveEntity, and subscribeSaveRequest is the block that SubscribeSave passes in.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.SubscribeSaveEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.x
import unnamed.RequestSupport
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

/******************************************************************** 以下均为根据业务需求定制的接口 ****************************************************************************************************/

/**
 * 新闻订阅 -> key:sea_shell/sea_whale_api/subscribe/save
 */
internal fun subscribeSaveRequest(request: BodyRequest): Unit = request.json(mapOf("plat" to 20000, "from" to 21))
suspend fun CoroutineScope.subscribeSavePost(
    path: String, tag: Any?, block: ((BodyRequest) -> Unit)?
): SubscribeSaveEntity {                                  // 返回非空类型的网络响应结果
    val request = RequestSupport.createBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    RequestSupport.bindContext(this.coroutineContext, x.a, request, tag)
    // The block runs before the interceptors, so every interceptor receives the request after the
    // block's JSON body has been set.
    block?.invoke(request)
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = RequestSupport.execute(
        request, RequestSupport.newCall(SubscribeSaveEntity::class.java, request.okHttpRequest, request)
    )
    // Cancellation and NetworkException pass through unchanged. Any other converter failure,
    // including a failed cast, is wrapped in ConvertException with the response attached.
    try {
        return response.request.converter()
            .convert(response, typeOf<SubscribeSaveEntity>()) as SubscribeSaveEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
