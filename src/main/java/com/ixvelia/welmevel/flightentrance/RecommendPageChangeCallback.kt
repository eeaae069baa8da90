/*
 * Refreshes the flight recommendation pager whenever a page is selected, posting the refresh task
 * with type 1 so it runs after layout.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.viewpager2.widget.ViewPager2
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter

class RecommendPageChangeCallback(
    private val pager: ViewPager2,
    private val adapter: FlightRecommendPagerAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // 布局完成后执行刷新
        pager.post(FlightRecommendRefreshTask(pager, adapter, 1))
    }
}
