package com.ixvelia.welmevel.home.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import kotlin.reflect.full.a_2
import app.tracking.HomepageReporter

class GlobalHomeFeedListener(val fragment: GlobalHomeFragment) : n1.d, K.h, n1.e_2 {
    override fun c(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.run {
            // A null item, an unknown type or a null payload does nothing.
            val itemData = staggeredAdapter.getItem(position) as StaggeredGridEntity.StaggeredEntity?
            when(itemData?.type) {
                2 -> itemData.hotGoodsData?.run {
                    // Each branch opens jumpUrl first, then reports the click with pageNo and
                    // index.
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportHotPushClick(
                        position = itemData.pageNo,
                        index = itemData.index,
                        goodsId = id,
                        goodsUrl = jumpUrl,
                        priority = priority,
                    )
                }
                3 -> itemData.seckillData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportFlashSaleClick(
                        position = itemData.pageNo,
                        index = itemData.index,
                        title = title,
                        goodsId = goodsId,
                        goodsUrl = jumpUrl
                    )
                }
                4 -> itemData.goomateData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    // isAiRecommend is read from itemData.goomateData, the same object this block
                    // runs on.
                    HomepageReporter.reportGooMateClick(
                        position = itemData.pageNo,
                        index = itemData.index,
                        goomateId = id,
                        isAiRecommend = itemData.goomateData?.aiRecommend,
                    )
                }
                5 -> itemData.hotelData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportHotelClick(
                        hotelId = hotelId,
                        hotelName = hotelName,
                        hotelCityId = elCityId,
                        hotelCityName = cityName,
                        pageNo = itemData.pageNo,
                        index = itemData.index,
                        regionId = cityId,
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun d(it: l1.d) {
        fragment.run {
            refreshDirection = "down"
            // Both refreshLayout calls run on every call. refreshData starts only when refreshing
            // is false, and the flag is set first, so a repeat call skips it.
            binding!!.refreshLayout.l(1000, true, false)
            binding!!.refreshLayout.s(false)
            if (!refreshing) {
                refreshing = true
                refreshData()
            }
        }
    }

    override fun h(it: l1.d) {
        fragment.run {
            // Runs without checking loadMoreTriggered, unlike the scroll-based trigger.
            loadMore()
        }
    }
}
