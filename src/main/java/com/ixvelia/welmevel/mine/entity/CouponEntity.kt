/*
 * Serializable response envelope whose body carries enableCount as a string; a missing status
 * decodes as -1.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class CouponEntity(
        var status: Int = -1,
        var message: String? = null,
        var body: CouponInfo? = null
) {

    @Serializable
    data class CouponInfo(
            var enableCount:String ?= null
    )
}
