/*
 * Routes scroll changes to one of two targets chosen by kind: 0 casts target to the flight
 * entrance activity, any other value to the order fragment.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.order.fragment.OrderFragment

class ScrollChangeListener(private val target: Any, private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val activity = target as FlightEntranceActivity
                if (activity.binding.flightRecommend.root.visibility == View.VISIBLE && activity.recommendAdapter != null) {
                    // The pager's first child is used as its inner RecyclerView, and exposure is
                    // reported only while the recommend section is visible and its adapter exists.
                    val recommendRecyclerView = activity.binding.flightRecommend.vpFlightCheap.getChildAt(0) as RecyclerView
                    FlightRecommendPagerAdapter.reportVisibleExposure(recommendRecyclerView)
                }
            }
            else -> {
                val fragment = target as OrderFragment
                // The vertical offset is stored before the header alpha is updated from it.
                fragment.scrollOffset = scrollY
                fragment.updateHeaderAlpha(scrollY)
            }
        }
    }
}
