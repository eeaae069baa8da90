package com.ixvelia.location

import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.x
import unnamed.NetworkCalls

/**
 * GEO 定位, 获取定位信息
 *
 * @param path 请求的接口路径
 * @param tag 给当前请求添加一个 tag
 * @param block 请求体参数
 */
suspend fun CoroutineScope.postGeoLocation(
    path: String,
    tag: Any? = null,
    block: ((BodyRequest) -> Unit)? = null
): String {
    val request = NetworkCalls.createRequest(this)
    //设置请求路径
    request.setPath(path)
    //设置请求类型
    request.setMethod(Method.POST)
    //设置分组和标签
    NetworkCalls.setTag(this.coroutineContext, x.a, request, tag)
    //设置请求参数
    block?.invoke(request)
    //添加请求头
    NetworkConfig.requestInterceptorList.forEach {
        //添加默认公共请求头
        it.addHeaders(request)
    }
    //请求响应结果
    val response = NetworkCalls.request(request, NetworkCalls.newCall(String::class.java, request.okHttpRequest, request))

    //解析响应结果
    return try {
        // The request's converter decodes the response as String; the cast relies on it returning
        // that type.
        response.request.converter().convert(response, typeOf<String>()) as String
    } catch (throwable: Throwable) {
        // Cancellation and network errors propagate unchanged; anything else, including a failed
        // cast, is wrapped in ConvertException with the response attached.
        when (throwable) {
            is CancellationException, is NetworkException -> throw throwable
            else -> throw ConvertException(response, "An unexpected error occurred in the converter", throwable)
        }
    }
}
