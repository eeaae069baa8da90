/*
 * Failure details: code defaults to -1, message defaults to null.
 */
package com.ixvelia.welmevel.discount.entity

class DiscountRequestFail(
    var code: Int? = -1,
    var message: String? = null
)
