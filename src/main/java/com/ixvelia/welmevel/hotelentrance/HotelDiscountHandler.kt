/*
 * Caches discount info under a key built from the two numbers, so 3 and null give "3_null", then
 * refreshes the discount filter and preloads hotels.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.hotelentrance.entity.HotelDiscountInfoEntity

internal class HotelDiscountHandler(
    private val activity: HotelEntranceActivity
) : (Triple<Int, Int?, HotelDiscountInfoEntity.BodyInfo>) -> Unit {
    override fun invoke(triple: Triple<Int, Int?, HotelDiscountInfoEntity.BodyInfo>) {
        activity.hotelDiscountMap["${triple.first}_${triple.second}"] = triple.third
        activity.updateDiscountFilter(triple.third)
        activity.preloadHotels()
    }
}
