/*
 * Feeds banner entries into a youth Banner carousel. onCreateHolder inflates one VH per page from
 * the item layout, and onBindView fills it with the entry's image and advertisement label. Binding
 * is skipped entirely when pageSize is 0.
 */
package com.ixvelia.welmevel.hotelentrance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvelia.welmevel.hotelentrance.databinding.ItemHotelEntranceBannerBinding
import com.ixvelia.welmevel.hotelentrance.entity.QueryPositionEntity
import com.youth.banner.adapter.BannerAdapter
import androidx.recyclerview.widget.RecyclerView
import imageloader.load
import views.applyPressEffect

class HotelBannerAdapter(list: List<QueryPositionEntity.BannerPositionEntity>) : BannerAdapter<QueryPositionEntity.BannerPositionEntity, HotelBannerAdapter.VH>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * Only an entry with a non-null imgUrl gets the image load and the press effect. The ad label
     * shows only when advertisementMark is exactly true, so both null and false hide it.
     */
    override fun onBindView(holder: VH, data: QueryPositionEntity.BannerPositionEntity, position: Int, pageSize: Int) {
        if (pageSize != 0) {
            val imgUrl = data.imgUrl
            holder.binding.apply {
                if (imgUrl != null) {
                    imageBanner.load(imgUrl) {
                        enabled = true
                        placeholderRes = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img
                        errorRes = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_large_img
                        // The options block ends by returning its receiver, with the same drawable
                        // set for both placeholder and error.
                        this
                    }
                    root.applyPressEffect(0.03f)
                }
                tvAd.visibility = if (data.advertisementMark == true) View.VISIBLE else View.GONE
            }
        }
    }

    class VH private constructor(val binding: ItemHotelEntranceBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates without attaching to parent, because the carousel attaches the holder's root
         * itself.
         */
        constructor(parent: ViewGroup) : this(ItemHotelEntranceBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
