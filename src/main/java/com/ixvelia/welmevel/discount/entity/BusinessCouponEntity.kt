/*
 * Serializable response wrapper: status defaults to -1, body holds BusinessCouponInfo.
 */
package com.ixvelia.welmevel.discount.entity

import kotlinx.serialization.Serializable

@Serializable
class BusinessCouponEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BusinessCouponInfo? = null
)
