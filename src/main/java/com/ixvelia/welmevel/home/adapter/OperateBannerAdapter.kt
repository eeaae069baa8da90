/*
 * Binds StaggeredGridEntity.BannerEntity items to inflated banner item views for the banner
 * library. Each bind loads the item's image URL with one default drawable, used both while loading
 * and on failure. It also sets the ad label, which is shown only when advertisementMark is 1.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.ViewUtils2
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.ItemOperateBannerBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.youth.banner.adapter.BannerAdapter
import resource.ResourceUtils

class OperateBannerAdapter(datas: MutableList<StaggeredGridEntity.BannerEntity>) :
    BannerAdapter<StaggeredGridEntity.BannerEntity, OperateBannerAdapter.VH>(datas) {

    class VH(
        parent: ViewGroup,
        val binding: ItemOperateBannerBinding = ItemOperateBannerBinding.inflate(LayoutInflater.from( parent.context ), parent,false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindView(
        holder: VH,
        data: StaggeredGridEntity.BannerEntity,
        position: Int,
        size: Int
    ) {
        // 空数据
        if (size == 0) return

        // When img is null, no load or ratio call runs, and a reused holder keeps the image from
        // its previous bind.
        data.img?.also {
            holder.binding.imageBanner.let { image->
                // The staggered-banner default image while loading and on failure (ImageDefaultsMapper kind 7).
                ImageLoader.load(image,it.imgUrl?:"") { isCircle = false; errorImg = R.drawable.icon_staggered_banner_default_img; placeholder = R.drawable.icon_staggered_banner_default_img; this }
            }
            ViewUtils2.applyRatio(holder.binding.root,0.03f)
        }

        holder.binding.tvAd.text = ResourceUtils.getString(R.string.app_70001_home_ad)
        // A null mark counts as 0, so the label is hidden; any value other than 1 hides it.
        holder.binding.tvAd.visibility =  if ((data.advertisementMark?:0) == 1){View.VISIBLE}else{View.GONE}
    }

}
