/*
 * Routes data pushed into HomeBlockRecHotelView by kind. The whole body goes to bindBlock. A tab
 * list picks and applies the selected city and posts its products to statusData. A hotel list
 * refills the content list and reports each hotel. A location is stored and then used to load
 * hotels.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.location.LocationInfo
import app.tracking.HomepageReporter

/**
 * HomeBlockRecHotelView 的回调：
 * kind 0 绑定整体数据，kind 1 处理 tab 数据，kind 2 处理酒店列表，其余处理定位变化。
 */
class RecHotelCallback(
    val owner: HomeBlockRecHotelView,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val b = owner
        when (kind) {
            0 -> run {
                // Because of the as? cast, a value of another type reaches bindBlock as null
                // instead of throwing.
                val list = value as? HomeHotelBody.HomeHotelBodyEntity
                HomeBlockRecHotelView.bindBlock(b, list)
            }
            1 -> run {
                val datas = value as List<HomeHotelBody.HomeHotelEntity>?

                if (!datas.isNullOrEmpty()) {
                    // 取最后一个被选中的 tab，没有则取第一个
                    val selectedIndex = datas.indexOfLast { it.selected == true }.coerceAtLeast(0)
                    val selectedModel = datas[selectedIndex]
                    // A null cityId is stored as 0 in both the view and the tab adapter.
                    b.selectedTab = selectedModel.cityId ?: 0

                    b.tabAdapter.selectedCityId = selectedModel.cityId ?: 0

                    b.tabAdapter.submitList(datas)
                    b.statusData.postValue(selectedModel.productList)
                }
            }
            2 -> run {
                val hotels1 = value as List<HomeHotelBody.HomeHotelInfo>?
                if (!hotels1.isNullOrEmpty()) {
                    b.adapter.submitList(hotels1)

                    // Scrolls back to the top so a new list does not open at the old offset.
                    b.binding.contentList.layoutManager?.scrollToPosition(0)
                    for (item in hotels1) {
                        // Sends one show event per hotel, tagged with selectedTab as a string.
                        HomepageReporter.reportRecommendedHotelShow(b.selectedTab.toString(), item.productId ?: "")
                    }
                }
            }
            else -> run {
                val info = value as LocationInfo
                // The location is stored before loading, so the view keeps the latest one.
                b.locationInfo = info
                b.loadRecHotel(info)
            }
        }

    }

}
