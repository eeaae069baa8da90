/*
 * Serializable response model with a status, a message and an optional body that holds banner
 * entries and two coupon objects.
 */
package com.ixvelia.welmevel.trainentrance.entity

import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity

/**
 * Status stays -1 when the input omits it.
 */
@kotlinx.serialization.Serializable
class QueryPositionEntity(

    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null

) {

    /**
     * A missing banner list becomes empty, but an explicit null stays null.
     */
    @kotlinx.serialization.Serializable
    data class BodyInfo(

        var bgBannerPosition: List<BannerPositionEntity>? = emptyList(),
        var couponList: BusinessCouponInfo? = null,
        var couponPosition: CouponListEntity? = null

    )

    /**
     * All fields default to null, so banners with missing keys still decode.
     */
    @kotlinx.serialization.Serializable
    data class BannerPositionEntity(

        val imgUrl: String? = null,
        val jumpUrl: String? = null,
        val advertisementMark: Boolean? = null,
        val configId: String? = null,
        val priority: Int? = null

    )

}
