/*
 * Handles clicks in the recommended-hotel block of HomeBlockRecHotelView. A hotel click passes
 * detailLinkUrl to a_2 and reports it with the selected city id. A tab click moves selectedTab and
 * the tab adapter's selectedCityId to the tapped cityId, posts that city's productList to
 * statusData and reports the tab name.
 */
package com.ixvelia.welmevel.home.view

import app.adapter.OnItemClickListener
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import kotlin.reflect.full.a_2
import app.tracking.HomepageReporter

/**
 * HomeBlockRecHotelView 的列表点击回调：kind 为 0 时处理酒店点击，其余处理 tab 点击。
 */
class HotelItemClickListener(
    val owner: HomeBlockRecHotelView,
    val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val b = owner
        when (kind) {
            0 -> run {
                val item: HomeHotelBody.HomeHotelInfo? = b.adapter.getItem(position) as HomeHotelBody.HomeHotelInfo?
                item?.detailLinkUrl?.let {
                    a_2.U(it).b(b.context)
                    HomepageReporter.reportRecommendedHotelClick(
                        b.selectedTab,
                        "hotel",
                        (b.adapter.getItem(position) as HomeHotelBody.HomeHotelInfo?)?.productId ?: ""
                    )
                }
            }
            else -> run {
                val item = adapter.getItem(position) as HomeHotelBody.HomeHotelEntity?
                val newTabId = item?.cityId ?: 0
                if (newTabId == b.selectedTab) return@run

                b.selectedTab = newTabId

                b.tabAdapter.selectedCityId = newTabId
                val items = b.itemListData.value
                // When no entry matches, statusData keeps its previous list.
                items?.find { it.cityId == newTabId }
                    ?.let { b.statusData.postValue(it.productList) }
                // A full refresh lets the old and the new tab redraw their selected state.
                b.tabAdapter.notifyDataSetChanged()
                HomepageReporter.reportRecommendedHotelClick(b.selectedTab, "tab", item?.tabShowName ?: "")
            }
        }

    }

}
