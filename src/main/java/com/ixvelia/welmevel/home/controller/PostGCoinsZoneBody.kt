package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBody
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import unnamed.buildDefaultRequest
import unnamed.createCall
import unnamed.launch
import unnamed.tryExecuteRequest
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

/**
 * POST请求返回 [HomeGCoinsZoneBody]。
 *
 * @param tag 请求标签
 * @param block 配置请求
 */
suspend inline fun CoroutineScope.postGCoinsZoneBody(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): HomeGCoinsZoneBody {
    val request = buildDefaultRequest(this).apply {
        setPath(path)
        method = Method.POST
        launch(this@postGCoinsZoneBody.coroutineContext, CoroutineExceptionHandler, this, tag)
        // The caller's block runs after the path and POST are set, so it can override either, and
        // before the interceptors, so they see its settings.
        block?.invoke(this)
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(this)
        }
    }
    val response = tryExecuteRequest(
        request,
        createCall(HomeGCoinsZoneBody::class.java, request.okHttpRequest, request)
    )
    // CancellationException and NetworkException pass through unchanged. Any other failure,
    // including a wrong type from the cast, becomes a ConvertException carrying the response.
    return try {
        response.request().converter().convert(response, typeOf<HomeGCoinsZoneBody>()) as HomeGCoinsZoneBody
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
