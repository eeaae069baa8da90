package com.ixvelia.location

import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.sendRequest
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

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
    // The request is built, tagged, given the common headers, sent and converted to String by
    // the network module, as Post<String> does; cancellation and network errors propagate
    // unchanged, any other failure is wrapped in ConvertException with the response attached.
    return sendRequest<String, BodyRequest>(BodyRequest(), Method.POST, path, tag, typeOf<String>(), block).await()
}
