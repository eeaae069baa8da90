/*
 * Receives the banner position list and either hands it to the activity to build the banner or,
 * when the list is empty, hides both the banner and its indicator.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity.BannerPositionEntity

internal class BannerPositionHandler(private val activity: FlightEntranceActivity) :
    (List<BannerPositionEntity>) -> Unit {
    override fun invoke(bannerPositionList: List<BannerPositionEntity>) {
        // A single entry is enough to build the banner.
        if (bannerPositionList.isNotEmpty()) {
            //有 banner
            activity.initBanner(bannerPositionList)
        } else {
            activity.binding. apply {
                //隐藏 banner 的占位空白
                indicator.visibility = View.GONE
                //隐藏 banner
                banner.visibility = View.GONE
            }
        }
    }

}
