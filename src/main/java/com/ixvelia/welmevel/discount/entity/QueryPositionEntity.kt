package com.ixvelia.welmevel.discount.entity

import kotlinx.serialization.Serializable

/**
 * 查询广告位返回值对象
 */
@Serializable
class QueryPositionEntity {
    /**
     * 广告位信息
     */
    val couponPosition: CouponListEntity? = null
}
