package com.ixvelia.welmevel.home.controller

import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBody
import kotlinx.coroutines.CoroutineScope

/**
 * POST请求返回 [HomeGCoinsZoneBody]。
 *
 * @param tag 请求标签
 * @param block 配置请求
 */
suspend fun CoroutineScope.postGCoinsZoneBody(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): HomeGCoinsZoneBody {
    // The request goes through the network module's Post (interceptors, conversion, errors).
    return Post<HomeGCoinsZoneBody>(path, tag, block).await()
}
