package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.x
import unnamed.applyGroupAndTag
import unnamed.buildRequestWithType
import unnamed.executeRequest
import unnamed.newBodyRequest
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

// 構建 POST 請求，經攔截器處理後執行，並把響應轉換為 HomeEntranceEntity
internal fun CoroutineScope.postHomeEntrance(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): HomeEntranceEntity {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    applyGroupAndTag(this.coroutineContext, x.a, request, tag)
    // Runs after path, method, group and tag are set, so the caller's block can override them.
    block?.invoke(request)
    // Interceptors run last and see the request as the caller left it.
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = executeRequest(
        request,
        buildRequestWithType(HomeEntranceEntity::class.java, request.okHttpRequest, request)
    )
    try {
        return response.request.converter()
            .convert(response, typeOf<HomeEntranceEntity>()) as HomeEntranceEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
