/*
 * Whenever a recommendation page is selected, posts a FlightRecommendRefreshTask to the pager so
 * that it runs later on the UI thread and not inside the selection callback.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.viewpager2.widget.ViewPager2
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter

class FlightRecommendPageChangeCallback(private val pager: ViewPager2, private val adapter: FlightRecommendPagerAdapter) :ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        pager.post(FlightRecommendRefreshTask(pager, adapter, 1))
    }
}
