/*
 * Rebuilds the activity's discount area from business coupon info: it clears the container, then,
 * only when coupons exist, sets the stack label and adds a coupon view filled from that info.
 */
package com.ixvelia.welmevel.hotelentrance

import android.view.View
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.view.DiscountBusinessView

private class BusinessCouponHandler(
    private val activity: HotelEntranceActivity
) : (BusinessCouponInfo?) -> Unit {
    override fun invoke(info: BusinessCouponInfo?) {
        // Clearing first means a null info or an empty coupon list leaves the discount area empty
        // rather than showing an earlier view.
        activity.binding.layoutDiscount.removeAllViews()
        if (info != null && info.couponList.isNotEmpty()) {
            val maxAmountText = info.maxAmountText
            // tvStack is shown only when the max text is non-empty. Without coupons its visibility stays
            // as it was.
            if (!maxAmountText.isNullOrEmpty()) {
                activity.binding.tvStack.visibility = View.VISIBLE
                activity.binding.tvStack.text = info.maxAmountText
            } else activity.binding.tvStack.visibility = View.GONE
            val discountView = DiscountBusinessView(activity, null)
            discountView.showCoupon("hotelHomepage", info)
            activity.binding.layoutDiscount.addView(discountView)
        }
    }
}
