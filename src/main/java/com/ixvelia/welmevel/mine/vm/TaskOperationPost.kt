/*
 * Builds, runs and converts the POST for the member task operation, producing a
 * TaskOperationEntity. It follows the same steps in the same order as subscribeSavePost: create
 * the request for the scope, set the path and method, bind the context, apply the block, run every
 * interceptor, then execute.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.TaskOperationEntity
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

/**
 * 任务功能 -> key:sea_shell/sea_whale_api/memberOperation/taskOperation
 */
internal fun taskOperationRequest(taskId: String, request: BodyRequest): Unit =
    request.json(mapOf("taskId" to taskId))
suspend fun CoroutineScope.taskOperationPost(
    path: String, tag: Any?, block: ((BodyRequest) -> Unit)?
): TaskOperationEntity {                                 // 返回非空类型的网络响应结果
    val request = RequestSupport.createBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    RequestSupport.bindContext(this.coroutineContext, x.a, request, tag)
    // taskOperationRequest, passed in as this block, writes taskId as the JSON body here. A null
    // block adds nothing before the interceptors run.
    block?.invoke(request)
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = RequestSupport.execute(
        request, RequestSupport.newCall(TaskOperationEntity::class.java, request.okHttpRequest, request)
    )
    // Only CancellationException and NetworkException propagate as they are. Other failures, such
    // as a failed cast to TaskOperationEntity, become a ConvertException carrying the response.
    try {
        return response.request.converter()
            .convert(response, typeOf<TaskOperationEntity>()) as TaskOperationEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
