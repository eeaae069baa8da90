/*
 * Event carrying an optional tag string that defaults to null.
 */
package com.ixvelia.welmevel.discount.entity

class DiscountEvent(
    var tag: String? = null
)
