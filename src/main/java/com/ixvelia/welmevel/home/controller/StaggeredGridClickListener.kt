/*
 * Handles taps on waterfall feed cards. It reads the tapped item from the host's adapter rather
 * than from the adapter argument, then picks the payload by item.type. It passes that payload's
 * jumpUrl on with the host's context and reports the click with the item's page number and index.
 */
package com.ixvelia.welmevel.home.controller

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import app.tracking.HomepageReporter

/**
 * 瀑布流卡片点击监听，持有 WaterfallFeedController 引用
 */
class StaggeredGridClickListener(private val host: HomeBlockWaterFallProController) : OnItemClickListener<StaggeredGridEntity.StaggeredEntity> {

    override fun onClick(adapter: BaseQuickAdapter<StaggeredGridEntity.StaggeredEntity, *>, view: View, position: Int) {
        val host = host
        // A null item ends the handler with no action.
        val item = host.adapter.getItem(position) ?: return
        val context = host.context
        // Types 2 to 5 select hot goods, flash sale, goomate and hotel data; any other type, or a
        // null payload, does nothing.
        when (item.type) {
            2 -> {
                item.hotGoodsData?.let {
                    kotlin.reflect.full.a_2.U(it.jumpUrl).navigate(context)
                    HomepageReporter.reportHotPushClick(item.pageNo, item.index, it.id, it.jumpUrl, it.priority)
                }
            }
            3 -> {
                item.seckillData?.let {
                    kotlin.reflect.full.a_2.U(it.jumpUrl).navigate(context)
                    HomepageReporter.reportFlashSaleClick(item.pageNo, item.index, it.title, it.goodsId, it.jumpUrl)
                }
            }
            4 -> {
                item.goomateData?.let {
                    kotlin.reflect.full.a_2.U(it.jumpUrl).navigate(context)
                    HomepageReporter.reportGooMateClick(item.pageNo, item.index, it.id, item.goomateData?.aiRecommend)
                }
            }
            5 -> {
                item.hotelData?.let {
                    kotlin.reflect.full.a_2.U(it.jumpUrl).navigate(context)
                    HomepageReporter.reportHotelClick(it.hotelId, it.hotelName, it.elCityId, it.cityName, item.pageNo, item.index, it.cityId)
                }
            }
        }
    }
}
