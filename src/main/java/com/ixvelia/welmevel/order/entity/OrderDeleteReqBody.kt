/*
 * Serializable request body carrying an order's id, type, project tag and delete URL.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderDeleteReqBody(
    val projectTag: String?,
    val orderId: String?,
    val orderType: String?,
    val delOrderDetailUrl: String?
)
