/*
 * Rebuilds the discount area from a business coupon. The old views are always cleared first, then
 * a DiscountBusinessView is added only when the coupon list is non-empty, with the stacked
 * max-amount text shown or hidden.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.view.DiscountBusinessView

internal class BusinessCouponHandler(private val activity: FlightEntranceActivity): (BusinessCouponInfo?) ->
Unit {
    override fun invoke(couponInfo: BusinessCouponInfo?) {
        activity.binding. apply {
            // Clearing first means a null coupon or an empty coupon list leaves the area empty
            // instead of showing old coupons.
            layoutDiscount.removeAllViews()
            couponInfo?.let { bCouponInfo ->
                if (bCouponInfo.couponList.isEmpty()) {
                    return@let
                }
                if (bCouponInfo.maxAmountText.isNullOrEmpty().not()) {
                    tvStack.visibility = View.VISIBLE
                    tvStack.text = bCouponInfo.maxAmountText
                } else {
                    tvStack.visibility = View.GONE
                }
                layoutDiscount.addView(
                    DiscountBusinessView(activity, null).also {
                        it.showCoupon("flightHomepage", bCouponInfo)
                    }
                )
            }
        }
    }

}
