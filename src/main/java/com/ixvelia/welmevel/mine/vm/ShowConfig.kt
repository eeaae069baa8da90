/*
 * Requests the member-level display config by POST and posts the result to MineViewModel's
 * taskLive. showConfig awaits showConfigPost on Dispatchers.IO. It publishes the ShowConfigEntity
 * when its status is 200, and null for any other status or any error. Unlike fetchUserInfo and
 * memberOperation, its block calls json() on the request before the interceptors run.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.ShowConfigEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.internal.DeferredRequest
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.x
import unnamed.RequestSupport

suspend fun CoroutineScope.showConfig(viewModel: MineViewModel) {

    try {
        val entity = DeferredRequest(async(Dispatchers.IO + D_2.b()) {
            showConfigPost("sea_shell/sea_octopus_api/memberLevel/showConfig") {
                // json() runs inside the block, so it takes effect before the interceptor loop and
                // before execution.
                json()
            }
        })

        val res = entity.await()
        // For example, an entity with status 500 still converts without error, yet null is posted.
        if (res.status == 200) {
            viewModel.taskLive.postValue(res)
        } else {
            viewModel.taskLive.postValue(null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        viewModel.taskLive.postValue(null)
    }

}

private fun CoroutineScope.showConfigPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): ShowConfigEntity {
    val request = RequestSupport.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    RequestSupport.attachContext(this.coroutineContext, x.a, request, tag)
    block?.invoke(request)
    // Interceptors run in the order of NetworkConfig.requestInterceptorList, and each receives the
    // same request object.
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = RequestSupport.execute(
        request,
        RequestSupport.newCall(ShowConfigEntity::class.java, request.okHttpRequest, request)
    )
    try {
        return response.request.converter().convert(response, typeOf<ShowConfigEntity>()) as ShowConfigEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        // Wrapping keeps the response with the error, so callers can tell a conversion failure
        // from a network one.
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
