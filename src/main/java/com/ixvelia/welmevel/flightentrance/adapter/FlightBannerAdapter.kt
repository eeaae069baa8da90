/*
 * Feeds banner entries into a Banner view through BannerAdapter. onCreateHolder inflates one
 * binding per page. onBindView loads the entry's image with caching, using one default drawable
 * for both placeholder and error, and adds press feedback. It also shows the ad badge only when
 * the entry is marked as an advertisement.
 */
package com.ixvelia.welmevel.flightentrance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.flightentrance.databinding.ItemFlightEntranceBannerBinding
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.ixvelia.imageloader.loadWithConfig
import com.youth.banner.adapter.BannerAdapter
import viewutil.ViewUtils

class FlightBannerAdapter(data: List<QueryPositionEntity.BannerPositionEntity>) : BannerAdapter<QueryPositionEntity.BannerPositionEntity, FlightBannerAdapter.VH>(data) {

    /**
     * The private primary constructor means holders can only be built from a parent ViewGroup
     * through the secondary constructor.
     */
    class VH private constructor(val binding: ItemFlightEntranceBannerBinding) : RecyclerView.ViewHolder(binding.root)
    {
        constructor(parent: ViewGroup) : this(ItemFlightEntranceBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH {
        // parent is asserted non-null; a null parent throws here.
        return VH(parent!!)
    }

    /**
     * @param holder VH
     * @param data QueryPositionEntity.BannerPositionEntity
     * @param position Int
     * @param size Int 为0时不绑定
     */
    override fun onBindView(
        holder: VH,
        data: QueryPositionEntity.BannerPositionEntity,
        position: Int,
        size: Int
    ) {
        // With size 0 nothing is bound, so the holder keeps its previous image and badge state.
        if (size==0)
        {
            return
        }
        else
        {
            val url = data.imgUrl
            val binding = holder.binding
            // Without an imgUrl no image is loaded and no press feedback is attached, but the ad
            // badge is still updated; a null or false advertisementMark hides it.
            url?.let {
                binding.imageBanner.loadWithConfig(it) {
                    cacheEnabled = true
                    placeholderRes = R.drawable.design_rectangle_default_large_img//默认图
                    errorRes = R.drawable.design_rectangle_default_large_img//加载错误图
                    this
                }
                ViewUtils.attachPressFeedback(binding.root, 0.03f)
            }
            //是否为广告角标
            binding.tvAd.visibility = if(data.advertisementMark == true) View.VISIBLE else View.GONE
        }
    }
}
