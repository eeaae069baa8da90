/*
 * Shows the flight recommendation section only when the body has at least three flights. It then
 * builds a new pager adapter whose pages hold up to four flights each, connects its click and
 * exposure handlers, and passes it to the activity's view pager setup.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import kotlin.math.min

internal class RecommendBodyHandler(val activity: FlightEntranceActivity) :
    (FlightRecommendEntity.Body?) -> Unit {
    override fun invoke(body: FlightRecommendEntity.Body?) {
        val hasData = (body?.flightRecommendList?.size ?: 0) >= 3
        activity.binding.flightRecommend.root.visibility = if (hasData) View.VISIBLE else View.GONE

        if (hasData) {
            // The non-null assertions here depend on hasData, which is true only when the body and
            // its list are non-null.
            activity.binding.flightRecommend.tvRecommendTitle.text = body!!.title     //推荐机票主标题
            activity.binding.flightRecommend.tvFlightCheapInfo.text = body?.hintText  //推荐机票副标题
            //推荐机票Adapter
            activity.recommendAdapter = FlightRecommendPagerAdapter().apply { pages = ArrayList() }
            //获取推荐机票
            val flightRecommendList = body?.flightRecommendList!!   //推荐全量机票
            // 将机票列表按每页4个分割
            val pages = ArrayList<List<FlightRecommendEntity.FlightRecommend>>()
            val totalItems = flightRecommendList.size

            if (totalItems > 0) {
                // Splits the list in steps of 4. For example, ten flights give subList(0,4),
                // subList(4,8) and subList(8,10), which are pages of 4, 4 and 2.
                for (i in 0 until totalItems step 4) {
                    val endIndex = min(i + 4, totalItems)
                    val page = flightRecommendList.subList(i, endIndex)
                    pages.add(page)
                }
            }
            // 更新 item 点击监听
            activity.recommendAdapter?.clickListener = FlightEntranceHolder(activity)
            // 更新 item 可见监听
            activity.recommendAdapter?.exposureTracker = FlightEntranceEmpty()
            activity.recommendAdapter?.let {
                it.pages = pages
                it.notifyDataSetChanged()
            }

            activity.recommendAdapter?.let {
                val viewPager = activity.binding.flightRecommend.vpFlightCheap
                // The last argument is true only when there are more than four flights, which
                // means more than one page.
                activity.setupViewPager(viewPager, it, body.flightRecommendList!!.size > 4)
            }
        }
    }
}
