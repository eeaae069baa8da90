package com.ixvelia.welmevel.initialize.config

import com.ixvelia.network.Post
import com.ixvelia.welmevel.initialize.entity.NewCustomerGuideEntity
import com.ixvelia.network.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

// 发起 POST 请求并转换为 NewCustomerGuideEntity
suspend fun CoroutineScope.postNewCustomerGuide(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): NewCustomerGuideEntity {
    // The same request as Post: path, method and tag first, then block, then the interceptors'
    // common headers; the answer is converted to NewCustomerGuideEntity.
    return Post<NewCustomerGuideEntity>(path, tag, block).await()
}
