/*
 * Sets the activity's locationPending flag to whether any business name contains "Hotel", ignoring
 * case; a null business list yields false.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.hotelentrance.entity.PopupInterceptEntity

internal class HotelBusinessFlagHandler(
    private val activity: HotelEntranceActivity
) : (PopupInterceptEntity.BodyInfo) -> Unit {
    override fun invoke(info: PopupInterceptEntity.BodyInfo) {
        val hotel = info.businessList?.any { it.contains("Hotel", ignoreCase = true) } ?: false
        activity.locationPending = hotel
    }
}
