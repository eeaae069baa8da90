/*
 * Serializable response holding a status, an optional message and an order list that defaults to
 * empty.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderListResBody {
    var status: Int = 0
    var message: String? = null
    var orderList: List<OrderListEntity> = emptyList()
}
