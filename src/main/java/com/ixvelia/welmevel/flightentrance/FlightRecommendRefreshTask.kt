/*
 * Reports the visible flight recommendation pages as exposed when posted, ignoring its stored
 * adapter and mode.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter

class FlightRecommendRefreshTask(
    private val pager: ViewPager2,
    private val adapter: FlightRecommendPagerAdapter,
    private val mode: Int,
) : Runnable {

    // Every mode refreshes the pager's inner RecyclerView the same way
    override fun run() {
        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0, which this cast
        // depends on.
        val child = this.pager.getChildAt(0) as RecyclerView
        FlightRecommendPagerAdapter.reportVisibleExposure(child)
    }
}
