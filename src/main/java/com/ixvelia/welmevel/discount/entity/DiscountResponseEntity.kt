package com.ixvelia.welmevel.discount.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * 服务响应负载类
 */
@SuppressLint("UnsafeOptInUsageError")
@Serializable
internal class DiscountResponseEntity<E> {
    /**
     * 响应状态码
     */
    var status: Int = 0
    /**
     * 响应消息
     */
    var message: String? = null
    /**
     * 携带负载
     */
    var body: E? = null
}
