package com.ixvelia.welmevel.home.controller

import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import kotlinx.coroutines.CoroutineScope

// 構建 POST 請求，經攔截器處理後執行，並把響應轉換為 HomeEntranceEntity
internal suspend fun CoroutineScope.postHomeEntrance(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): HomeEntranceEntity {
    // The request goes through the network module's Post (interceptors, conversion, errors).
    return Post<HomeEntranceEntity>(path, tag, block).await()
}
