/*
 * Describes a popup query response for kotlinx.serialization: a status code and message wrap an
 * optional body, which may hold a coupon popup, a common popup, both or neither.
 */
package com.ixvelia.welmevel.home.entity

import com.ixvelia.welmevel.discount.entity.CouponPopupInfo
import kotlinx.serialization.Serializable

@Serializable
class QueryPopupEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null,
) {
    @Serializable
    data class BodyInfo(
        var couponPopup: CouponPopupInfo? = null,
        var commonPopup: CommonPopupInfo? = null
    )

    /**
     * Every field is nullable and defaults to null, so JSON missing any of these keys still
     * decodes.
     */
    @Serializable
    data class CommonPopupInfo(
        val configId:String? = null,
        val imgUrl:String? = null,
        val jumpUrl:String? = null,
        val advertisementMark:Boolean? = null,
        val popupName:String? = null,
    )
}
