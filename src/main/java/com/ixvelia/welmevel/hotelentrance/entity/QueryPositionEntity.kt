/*
 * Models a serializable response whose status and message sit beside an optional body of banner
 * positions and two coupon payloads; every property has a default, so fields missing from the
 * input still decode.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import kotlinx.serialization.Serializable

@Serializable
class QueryPositionEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null
) {

    /**
     * bgBannerPosition defaults to an empty list but stays nullable, so an explicit null in the
     * input still yields null.
     */
    @Serializable
    data class BodyInfo(
        var bgBannerPosition: List<BannerPositionEntity>? = emptyList(),
        var couponList: BusinessCouponInfo? = null,
        var couponPosition: CouponListEntity? = null
    )

    /**
     * Each banner field is nullable, so readers must handle a missing image, link, flag or
     * priority.
     */
    @Serializable
    data class BannerPositionEntity(
        val imgUrl: String? = null,
        val jumpUrl: String? = null,
        val advertisementMark: Boolean? = null,
        val configId: String? = null,
        val priority: Int? = null
    )
}
