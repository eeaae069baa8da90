/*
 * Generic serializable response wrapping a status, an optional message, a body of type E and an
 * order id.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderResponseEntity<E> {
    var status: Int = 0
    var message: String? = null
    var body: E? = null
    var orderId: String? = null
}
