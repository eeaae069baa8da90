/*
 * When a flight request fails, hides the banner and its indicator. The failure entity's contents
 * are not read.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import com.ixvelia.welmevel.flightentrance.entity.FlightFailEntity

internal class FlightFailHandler(val activity: FlightEntranceActivity) : (FlightFailEntity) -> Unit {
    override fun invoke(t: FlightFailEntity) {
        //隐藏 banner 的占位空白
        activity.binding.banner.visibility = View.GONE
        activity.binding.indicator.visibility = View.GONE
    }
}
