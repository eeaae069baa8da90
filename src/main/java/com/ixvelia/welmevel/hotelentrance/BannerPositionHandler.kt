/*
 * Reacts to a list of banner positions: a non-empty list goes to the activity's banner setup, and
 * an empty one hides both the banner and its indicator.
 */
package com.ixvelia.welmevel.hotelentrance

import android.view.View
import com.ixvelia.welmevel.hotelentrance.entity.QueryPositionEntity

internal class BannerPositionHandler(
    private val activity: HotelEntranceActivity
) : (List<QueryPositionEntity.BannerPositionEntity>) -> Unit {
    override fun invoke(list: List<QueryPositionEntity.BannerPositionEntity>) {
        if (list.isNotEmpty()) activity.initBanner(list) else {
            activity.binding.banner.visibility = View.GONE
            activity.binding.indicator.visibility = View.GONE
        }
    }
}
