/*
 * Drives a staggered list of StaggeredEntity rows on BaseMultiItemAdapter. The init block
 * registers one delegate per view type and maps each entity's content type to a view type. The
 * companion sends a HomepageReporter event for items that carry hotGoodsData, seckillData,
 * goomateData or hotelData. Each nested ViewHolder wraps one view binding and passes its root to
 * RecyclerView.
 */
package com.ixvelia.welmevel.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.adapter.addItemType
import app.tracking.HomepageReporter
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.home.databinding.ItemStaggeredBannerGroupBinding
import com.ixvelia.welmevel.home.databinding.ItemStaggeredGooMateBinding
import com.ixvelia.welmevel.home.databinding.ItemStaggeredHotelBinding
import com.ixvelia.welmevel.home.databinding.ItemStaggeredOperateBinding
import com.ixvelia.welmevel.home.databinding.ItemStaggeredRecordBinding
import com.ixvelia.welmevel.home.databinding.ItemStaggeredSecKillBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity.StaggeredEntity
import android.view.View

/**
 * Each key passed to addItemType is paired with one delegate; -1 goes to EmptyItemDelegate, and no key
 * here uses NO_TYPE (0).
 */
class StaggeredGridAdapter : BaseMultiItemAdapter<StaggeredEntity>() {

    /**
     * Every value the onItemViewType lambda can return, -1 included, has a delegate registered
     * here.
     */
    init {
        addItemType(6, StaggeredRecordDelegate())
        addItemType(1, StaggeredBannerDelegate(this))
        // Content type 5, which reportItemClick reads through hotelData, reaches this delegate
        // through view type 2.
        addItemType(2, StaggeredHotelDelegate(this))
        // Content type 2, which carries hotGoodsData, maps to view type 3 and is drawn here.
        addItemType(3, HotGoodsItemDelegate(this))
        addItemType(4, GooMateItemDelegate(this))
        // Content type 3, which carries seckillData, maps to view type 5 and is drawn here.
        addItemType(5, SecKillItemDelegate(this))
        addItemType(-1, EmptyItemDelegate())
        // The view type of an item (SwitchDispatcher's kind 3): content type 1→1, 2→3, 3→5, 4→4,
        // 5→2, 6→6; a null or other type gives -1, the empty row.
        onItemViewType { position, list ->
            when (list[position].type) {
                1 -> 1
                2 -> 3
                3 -> 5
                4 -> 4
                5 -> 2
                6 -> 6
                else -> -1
            }
        }
    }

    companion object {
        // Sends the tracking event that matches the item's content type.
        @JvmStatic
        fun reportItemClick(adapter: StaggeredGridAdapter, item: StaggeredEntity) {
            // Content types 1 and 6, and any other value, send nothing. Each branch also sends
            // nothing when its data field is null.
            when (item.type) {
                2 -> {
                    // pageNo is passed as the flag and index as the index, the same pair the
                    // seckill and hotel events take. The GooMate event gets index but no pageNo.
                    item.hotGoodsData?.let { hotData ->
                        HomepageReporter.reportHotPushShow(
                            flag = item.pageNo,
                            index = item.index,
                            operatingId = hotData.id,
                            operatingUrl = hotData.jumpUrl,
                            operatingSort = hotData.priority
                        )
                    }
                }

                3 -> {
                    item.seckillData?.let { seckillData ->
                        HomepageReporter.reportFlashSaleShow(
                            item.pageNo,
                            item.index,
                            seckillData.title,
                            seckillData.goodsId,
                            seckillData.jumpUrl
                        )
                    }
                }

                4 -> {
                    item.goomateData?.let { goomateData ->
                        HomepageReporter.reportGooMateShow(
                            item.index,
                            goomateData.id,
                            goomateData.aiRecommend
                        )
                    }
                }

                5 -> {
                    (item.hotelData)?.let { hotel ->
                        HomepageReporter.reportHotelShow(
                            hotelId = hotel.hotelId,
                            hotelName = hotel.hotelName,
                            elCityId = hotel.elCityId,
                            cityName = hotel.cityName,
                            flag = item.pageNo,
                            index = item.index,
                            cityId = hotel.cityId,
                        )
                    }
                }
            }
        }

        const val NO_TYPE = 0
    }

    /**
     * Each holder keeps the binding it was built from, and its itemView is that binding's root.
     */
    class BannerVH(val binding: ItemStaggeredBannerGroupBinding) : RecyclerView.ViewHolder(binding.root)

    class GooMateVH(val binding: ItemStaggeredGooMateBinding) : RecyclerView.ViewHolder(binding.root)

    class HotelVH(val binding: ItemStaggeredHotelBinding) : RecyclerView.ViewHolder(binding.root)

    class SecKillVH(val binding: ItemStaggeredSecKillBinding) : RecyclerView.ViewHolder(binding.root)

    class OperateVH(val binding: ItemStaggeredOperateBinding) : RecyclerView.ViewHolder(binding.root)

    class RecordVH(val binding: ItemStaggeredRecordBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * EmptyVH takes a bare View and has no binding.
     */
    class EmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
