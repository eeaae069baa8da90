/*
 * Serializable request for one page of a project's orders.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderListReqBody(
    val projectId: Int,
    val pageIndex: Int,
    val pageSize: Int
) {
    /**
     * Stays null unless assigned after construction.
     */
    var clientTimestamp: Long? = null
}
