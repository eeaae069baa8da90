/*
 * Handles input for the classic home feed on behalf of GlobalHomeFragment: taps on staggered-grid
 * items, pull-to-refresh and load-more all act on the fragment's state. A tap picks the item's
 * payload by its type (2 to 5), passes that payload's jumpUrl and the fragment context to a_2, and
 * reports the click with the item's pageNo and index. Refresh closes the header on a timer and
 * uses the fragment's isRefreshing flag so overlapping pulls start only one refreshData. Load-more
 * calls the fragment directly.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlin.reflect.full.a_2
import app.tracking.HomepageReporter

class GlobalHomeFeedListener(val fragment: GlobalHomeFragment) : OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener<StaggeredGridEntity.StaggeredEntity>, OnLoadMoreListener {
    /**
     * The adapter argument is not used; the item is read from the fragment's staggeredAdapter at
     * position. A null item gives a null type and falls into the empty else branch.
     */
    override fun onClick(adapter: BaseQuickAdapter<StaggeredGridEntity.StaggeredEntity, *>, view: View, position: Int) {
        fragment.run {
            val itemData = staggeredAdapter.getItem(position) as StaggeredGridEntity.StaggeredEntity?
            when(itemData?.type) {
                // With ?.run, a type-2 item whose hotGoodsData is null does nothing and sends no
                // report; the other branches work the same way.
                2 -> itemData.hotGoodsData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportHotPushClick(
                        flag = itemData.pageNo,
                        index = itemData.index,
                        operatingId = id,
                        operatingUrl = jumpUrl,
                        operatingSort = priority,
                    )
                }
                3 -> itemData.seckillData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportFlashSaleClick(
                        flag = itemData.pageNo,
                        index = itemData.index,
                        click = title,
                        saleGoodsId = goodsId,
                        url = jumpUrl
                    )
                }
                4 -> itemData.goomateData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportGooMateClick(
                        flag = itemData.pageNo,
                        index = itemData.index,
                        groupId = id,
                        aiRecommend = itemData.goomateData?.aiRecommend,
                    )
                }
                5 -> itemData.hotelData?.run {
                    a_2.U(jumpUrl).b(fragment.requireContext())
                    HomepageReporter.reportHotelClick(
                        hotelId = hotelId,
                        hotelName = hotelName,
                        elCityId = elCityId,
                        cityName = cityName,
                        flag = itemData.pageNo,
                        index = itemData.index,
                        cityId = cityId,
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        fragment.run {
            refreshTrigger = "down"
            // The header is told to close after 1000 ms as a success, whether or not refreshData
            // has finished. Clearing no-more-data lets the footer load again after an earlier end
            // of list.
            binding!!.refreshLayout.finishRefresh(1000, true, false)
            binding!!.refreshLayout.setNoMoreData(false)
            // The flag is set before refreshData runs, so a second pull during a running refresh
            // only closes the header. This listener never clears the flag.
            if (!isRefreshing) {
                isRefreshing = true
                refreshData()
            }
        }
    }

    override fun onLoadMore(it: RefreshLayout) {
        fragment.run {
            loadMore()
        }
    }
}
