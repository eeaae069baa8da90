package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.NewCustomerGuideEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import kotlinx.coroutines.CoroutineScope
import app.network.RequestHeaderInterceptor
import unnamed.RequestHelpers
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

// 发起 POST 请求并转换为 NewCustomerGuideEntity
suspend fun CoroutineScope.postNewCustomerGuide(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): NewCustomerGuideEntity {
    val request = RequestHelpers.newBodyRequest(this)
    request.path = path
    request.method = Method.POST
    RequestHelpers.applyGroupAndTag(this.coroutineContext, kotlinx.coroutines.x_2.a, request, tag)
    // Runs after path, method and tag are set, so the block can override them.
    block?.invoke(request)
    // Headers are added once for every registered interceptor.
    NetworkConfig.requestInterceptorList.forEach {
        RequestHeaderInterceptor.addHeaders(request)
    }
    val queueTask =
        RequestHelpers.buildRequestWithType(
            NewCustomerGuideEntity::class.java,
            request.okHttpRequest,
            request
        )
    val response = RequestHelpers.executeCall(request, queueTask)
    try {
        return response.request.converter()
            .convert(response, typeOf<NewCustomerGuideEntity>()) as NewCustomerGuideEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
