/*
 * Mutable holder for one optional tag string, null by default.
 */
package com.ixvelia.welmevel.order.entity

class OrderEvent(
    var tag: String? = null
)
