/*
 * Fetches member operation info by POST and posts it to MineViewModel's taskResult.
 * memberOperation runs memberOperationPost as an async job on Dispatchers.IO and awaits it. It
 * publishes the MemberOperationEntity only if its status field is 200. For any other status, or if
 * anything is thrown, taskResult receives null. memberOperationPost is the request pipeline: it
 * creates a body request, sets the path and POST method, attaches the context, runs the caller's
 * block and each interceptor in list order, then executes and converts.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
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

suspend fun CoroutineScope.memberOperation(viewModel: MineViewModel) {
    try {
        val entity = DeferredRequest(async(Dispatchers.IO + D_2.b()) {
            // The empty block adds nothing, so the request carries only its path, method and any
            // interceptor changes.
            memberOperationPost("sea_shell/sea_whale_api/memberOperation/info") {

            }
        })

        val res = entity.await()
        if (res.status == 200) {
            viewModel.taskResult.postValue(res)
        } else {
            viewModel.taskResult.postValue(null)
        }
    } catch (e: Throwable) {
        // The error is only printed; callers see a failure as null in taskResult, not as an
        // exception.
        e.printStackTrace()
        viewModel.taskResult.postValue(null)
    }

}

private fun CoroutineScope.memberOperationPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): MemberOperationEntity {
    val request = RequestSupport.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    // tag defaults to null and is passed on together with the coroutine context.
    RequestSupport.attachContext(this.coroutineContext, x.a, request, tag)
    block?.invoke(request)
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = RequestSupport.execute(
        request,
        RequestSupport.newCall(MemberOperationEntity::class.java, request.okHttpRequest, request)
    )
    try {
        // The cast assumes the converter returned a MemberOperationEntity. A ClassCastException
        // falls into the last catch and becomes a ConvertException.
        return response.request.converter().convert(response, typeOf<MemberOperationEntity>()) as MemberOperationEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
