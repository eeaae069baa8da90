/*
 * Replaces the discount area's content with a DiscountHomeView for the coupon list. Old views are
 * cleared first, so a null or item-less entity leaves the area empty.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.view.DiscountHomeView

internal class CouponListHandler(val activity: FlightEntranceActivity): (CouponListEntity?) -> Unit {
    override fun invoke(couponListEntity: CouponListEntity?) {
        activity.binding.layoutDiscount.removeAllViews()
        couponListEntity?.let { entity ->
            if (entity.itemList.isEmpty()) {
                return@let
            }
            activity.binding.layoutDiscount.addView(
                DiscountHomeView(activity, null).also {
                    // This uses the same source tag that BusinessCouponHandler passes for this
                    // page.
                    it.bindEntity("flightHomepage", entity)
                }
            )
        }
    }

}
