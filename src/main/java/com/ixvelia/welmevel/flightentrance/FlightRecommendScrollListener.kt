/*
 * On each scroll of the recommendation list, sets the content pager's horizontal padding according
 * to the current page, then reports exposure for the visible items.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter

class FlightRecommendScrollListener(
    private val pager: ViewPager2,
    private val contentPager: ViewPager2,
    private val anchorView: RecyclerView,
    private val adapter: FlightRecommendPagerAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Page 0 gets 12dp of left padding and 43dp of right padding. Every other page gets the
        // mirror image. Each dp value is rounded to pixels: at density 2.0, 12dp gives (24 +
        // 0.5).toInt() = 24 px and 43dp gives 86 px.
        val currentItem = pager.currentItem
        if (currentItem == 0) {
            // A negative dx means scrolling backward. On page 0 that snaps the list back to its
            // origin.
            if (dx < 0) {
                // 第一页向前滑动时复位到起点
                recyclerView.scrollTo(0, 0)
            }
            // 更改左右边距
            contentPager.setPadding(
                (12 * anchorView.context.resources.displayMetrics.density + 0.5f).toInt(), 0,
                (43 * anchorView.context.resources.displayMetrics.density + 0.5f).toInt(), 0
            )
        } else {
            // 更改左右边距
            contentPager.setPadding(
                (43 * anchorView.context.resources.displayMetrics.density + 0.5f).toInt(), 0,
                (12 * anchorView.context.resources.displayMetrics.density + 0.5f).toInt(), 0
            )
        }

        FlightRecommendPagerAdapter.reportVisibleExposure(recyclerView)
    }
}
