package com.ixvelia.welmevel.home.controller

import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.welmevel.home.entity.PopupInterceptEntity
import kotlinx.coroutines.CoroutineScope

// 構建 POST 請求，經攔截器處理後執行，並把響應轉換為 BaseEntity<PopupInterceptEntity>
internal suspend fun CoroutineScope.postPopupIntercept(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): BaseEntity<PopupInterceptEntity> {
    // The request goes through the network module's Post (interceptors, conversion, errors).
    return Post<BaseEntity<PopupInterceptEntity>>(path, tag, block).await()
}
