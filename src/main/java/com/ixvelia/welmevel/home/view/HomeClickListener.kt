/*
 * Handles clicks from the home blocks: banner page clicks arrive through `OnBannerClick`, and list
 * item clicks arrive through `onItemClick`, where `type` picks the view class that owns the list.
 * Each path reads the clicked entity, routes to a destination built with `a_2` from the
 * container's context, and then reports the click through HomepageReporter. Every path casts
 * `container` to a specific view class, so a mismatch throws.
 */
package com.ixvelia.welmevel.home.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import com.youth.banner.listener.OnBannerListener
import kotlin.reflect.full.a_2
import app.adapter.OnItemClickListener
import app.tracking.HomepageReporter

class HomeClickListener(
    val container: ViewGroup,
    val type: Int
) : OnBannerListener<Any?>, OnItemClickListener {

    /**
     * `type` is not read here, and the container must be a HomeBlockBannerView. The route receives
     * the banner's `jumpUrl` as the "url" extra. The click report uses 0 for a missing priority
     * and empty strings for missing text fields.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val entity = data as BannerBodyEntity.HomeBannerEntity?
        a_2.T("web", "home").apply {
            addExtras(Bundle().apply {
                putString("url", entity?.jumpUrl)
            })
        }.routeFromContext((container as HomeBlockBannerView).context)
        HomepageReporter.reportConfigJump(
            entity!!.priority ?: 0,
            entity.configId ?: "",
            entity.jumpUrl ?: ""
        )
    }

    /**
     * `type` 1 handles G-coins zone categories, 2 handles great-deal products, and any other value
     * handles the waterfall feed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            1 -> {
                (container as HomeBlockGCoinsZoneView).apply {
                    // The clicked item is taken from the adapter passed to this callback and
                    // forwarded to `onCategoryClick`, possibly as null.
                    onCategoryClick(adapter.getItem(position) as GCoinsZoneCategoryItem?)
                }
            }
            2 -> {
                (container as HomeBlockGreatDealView).apply deal@{
                    (this@deal.adapter.getItem(position) as HomeGreatDealBody.GreatDealInfo?)?.apply {
                        detailLinkUrl?.run {
                            a_2.U(this).routeFromContext(this@deal.context)
                            HomepageReporter.reportSuperLowDealsClick(
                                productLine.orEmpty(),
                                productId.orEmpty(),
                                name.orEmpty()
                            )
                        }
                    }
                }
            }
            else -> {
                (container as HomeBlockWaterFallView).apply waterfall@{
                    // Entries are dispatched on `entity.type`: 5 is hotel, 4 goomate, 3 seckill
                    // and 2 hot goods. Other types, and entries whose payload is missing, do
                    // nothing. Each case routes to the payload's `jumpUrl` and reports with the
                    // entry's `pageNo` and `index`.
                    staggeredAdapter.getItem(position)?.let { entity ->
                        when (entity.type) {
                            5 -> {
                                entity.hotelData?.let {
                                    a_2.U(it.jumpUrl).routeFromContext(this@waterfall.context)
                                    HomepageReporter.reportHotelClick(
                                        it.hotelId, it.hotelName, it.elCityId, it.cityName,
                                        entity.pageNo, entity.index, it.cityId
                                    )
                                }
                            }
                            4 -> {
                                entity.goomateData?.let {
                                    a_2.U(it.jumpUrl).routeFromContext(this@waterfall.context)
                                    HomepageReporter.reportGooMateClick(
                                        entity.pageNo, entity.index, it.id, entity.goomateData?.aiRecommend)
                                }
                            }
                            3 -> {
                                entity.seckillData?.let {
                                    a_2.U(it.jumpUrl).routeFromContext(this@waterfall.context)
                                    HomepageReporter.reportFlashSaleClick(
                                        entity.pageNo, entity.index, it.title, it.goodsId, it.jumpUrl)
                                }
                            }
                            2 -> {
                                entity.hotGoodsData?.let {
                                    a_2.U(it.jumpUrl).routeFromContext(this@waterfall.context)
                                    HomepageReporter.reportHotPushClick(
                                        entity.pageNo, entity.index, it.id, it.jumpUrl, it.priority)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
