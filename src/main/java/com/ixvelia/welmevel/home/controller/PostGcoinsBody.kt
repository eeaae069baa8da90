package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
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
 * POST请求返回 [HomeGcoinsBody]。
 *
 * @param tag 请求标签
 * @param block 配置请求
 */
suspend inline fun CoroutineScope.postGcoinsBody(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): HomeGcoinsBody {
    val request = buildDefaultRequest(this).apply {
        setPath(path)
        method = Method.POST
        launch(this@postGcoinsBody.coroutineContext, CoroutineExceptionHandler, this, tag)
        // Runs after the path and method are set, so the block may override them, and before every
        // interceptor, so interceptors see the final configuration.
        block?.invoke(this)
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(this)
        }
    }
    val response = tryExecuteRequest(
        request,
        createCall(HomeGcoinsBody::class.java, request.okHttpRequest, request)
    )
    // Cancellation and network errors are rethrown as they are. Anything else, including a
    // ClassCastException from the cast, is wrapped in a ConvertException with the response.
    return try {
        response.request().converter().convert(response, typeOf<HomeGcoinsBody>()) as HomeGcoinsBody
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
