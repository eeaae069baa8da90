/*
 * While its list scrolls, keeps a recommendation pager's side padding matched to the current page.
 * Page 0 gets 12dp on the left and 43dp on the right; any later page gets 43dp on the left and
 * 12dp on the right. Each scroll callback also reports the visible cards through
 * FlightRecommendPagerAdapter.reportVisibleExposure.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter

class RecommendScrollListener(
    private val pager: ViewPager2,
    private val paddedPager: ViewPager2,
    private val contextView: RecyclerView,
    private val adapter: FlightRecommendPagerAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val ctx = contextView.context

        // pager's currentItem picks the padding and paddedPager receives it. At density 3, 12dp
        // and 43dp become 36px and 129px.
        if (pager.currentItem == 0) {
            if (dx < 0) {
                // 第一页向左滚动时回到起点
                recyclerView.scrollTo(0, 0)
            }
            // 第 1 个 item：左 12dp，右 43dp
            paddedPager.setPadding(
                (12 * ctx.resources.displayMetrics.density + 0.5f).toInt(), 0,
                (43 * ctx.resources.displayMetrics.density + 0.5f).toInt(), 0
            )
        } else {
            // 非第 1 个 item：左 43dp，右 12dp
            paddedPager.setPadding(
                (43 * ctx.resources.displayMetrics.density + 0.5f).toInt(), 0,
                (12 * ctx.resources.displayMetrics.density + 0.5f).toInt(), 0
            )
        }

        // 同步滚动
        FlightRecommendPagerAdapter.reportVisibleExposure(recyclerView)
    }
}
