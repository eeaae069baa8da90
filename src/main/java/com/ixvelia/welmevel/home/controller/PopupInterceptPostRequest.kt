package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.PopupInterceptEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.x
import unnamed.applyGroupAndTag
import unnamed.buildTypedRequest
import unnamed.executeRequest
import unnamed.newBodyRequest
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

// 構建 POST 請求，經攔截器處理後執行，並把響應轉換為 BaseEntity<PopupInterceptEntity>
internal fun CoroutineScope.postPopupIntercept(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): BaseEntity<PopupInterceptEntity> {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    applyGroupAndTag(this.coroutineContext, x.a, request, tag)
    // The caller's block runs after the defaults and before the interceptors, so interceptors see
    // its changes.
    block?.invoke(request)
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    // Read after the interceptors, so the built request includes their changes.
    val okHttpRequest = request.okHttpRequest
    val response = executeRequest(
        request,
        buildTypedRequest(PopupInterceptEntity::class.java, BaseEntity::class.java, okHttpRequest, request)
    )
    try {
        return response.request.converter()
            .convert(response, typeOf<BaseEntity<PopupInterceptEntity>>()) as BaseEntity<PopupInterceptEntity>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
