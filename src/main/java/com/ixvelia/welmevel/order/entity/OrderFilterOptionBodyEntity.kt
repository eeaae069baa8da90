/*
 * Serializable response wrapper with a status code, a message and a filter-option body.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

/**
 * 订单筛选条件响应实体类
 */
@Serializable
class OrderFilterOptionBodyEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Read-only outside; deserialization sets it.
     */
    var body: OrderFilterOptionEntity? = null
        private set
}
