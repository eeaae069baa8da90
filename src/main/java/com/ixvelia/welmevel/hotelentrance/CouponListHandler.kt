/*
 * Rebuilds the activity's discount container from a coupon list entity, clearing it first and
 * adding a home-style discount view only when the entity has at least one item.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.view.DiscountHomeView

private class CouponListHandler(
    private val activity: HotelEntranceActivity
) : (CouponListEntity?) -> Unit {
    override fun invoke(entity: CouponListEntity?) {
        activity.binding.layoutDiscount.removeAllViews()
        if (entity != null && entity.itemList.isNotEmpty()) {
            val discountHomeView = DiscountHomeView(activity, null)
            discountHomeView.bindEntity("hotelHomepage", entity)
            activity.binding.layoutDiscount.addView(discountHomeView)
        }
    }
}
