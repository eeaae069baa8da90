/*
 * On a hotel failure result, hides the banner and its indicator; nothing in the entity is read.
 */
package com.ixvelia.welmevel.hotelentrance

import android.view.View
import com.ixvelia.welmevel.hotelentrance.entity.HotelFailEntity

internal class HotelFailHandler(
    private val activity: HotelEntranceActivity
) : (HotelFailEntity) -> Unit {
    override fun invoke(entity: HotelFailEntity) {
        activity.binding.banner.visibility = View.GONE
        activity.binding.indicator.visibility = View.GONE
    }
}
