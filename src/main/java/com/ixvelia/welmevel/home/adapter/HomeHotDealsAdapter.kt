/*
 * Feeds popular deal entries to a banner view, reporting a show event on each bind and loading the
 * deal image with one drawable as both placeholder and error image. The ad label text comes from
 * string resources. The label is visible only when the deal is marked as an ad.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.addPressEffect
import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.ItemHomeBoockHotDealsBinding
import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.youth.banner.adapter.BannerAdapter
import resource.ResourceUtils

class HomeHotDealsAdapter(
    list: List<PopularDealListEntity.PopularDealInfo>
) : BannerAdapter<PopularDealListEntity.PopularDealInfo, HomeHotDealsAdapter.VH>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH = VH(parent)

    /**
     * The report fires on every bind, so a page that is bound again as the banner cycles is
     * reported again, each time with the position passed in.
     */
    override fun onBindView(holder: VH, data: PopularDealListEntity.PopularDealInfo, position: Int, size: Int) {

        // banner 展现打点上报
        HomepageReporter.reportDailyPromotionShow(
            data.priority,
            data.configId,
            data.jumpUrl,
            1,
            position
        )

        val binding = holder.binding
        // Clears any earlier background before loading so the placeholder and image draw over a
        // transparent view.
        binding.imgContent.setBackgroundResource(android.R.color.transparent)
        ImageLoader.loadImage(binding.imgContent, data.imgUrl, { isCircle = false; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; this })

        val adText = ResourceUtils.getString(R.string.app_70001_home_ad)
        binding.tvAd.apply {
            text = adText
            // Hidden for both false and null, so only an explicit true shows the label.
            isGone = data.advertisementMark != true
        }
        holder.itemView.addPressEffect(0.03f)
    }

    class VH private constructor(val binding: ItemHomeBoockHotDealsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(ItemHomeBoockHotDealsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    }

}
