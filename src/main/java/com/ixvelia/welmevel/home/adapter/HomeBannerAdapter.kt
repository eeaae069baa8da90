/*
 * Feeds home banner entries to a banner view. Each page loads its image by URL, using one drawable
 * as both placeholder and error image, and shows an ad label only when the entry is marked as an
 * ad. The holder looks up the image and label views by id once, at creation, so binds don't search
 * the layout again.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(list: List<BannerBodyEntity.HomeBannerEntity?>?) :
    BannerAdapter<BannerBodyEntity.HomeBannerEntity, HomeBannerAdapter.BannerViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_banner_item_layout, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerBodyEntity.HomeBannerEntity, position: Int, size: Int) {
        ImageLoader.loadImage(
            holder.imageView, data.imgUrl, { isCircle = true; errorImg = com.ixvelia.welmevel.home.R.drawable.design_rectangle_default_banner_img; placeholder = com.ixvelia.welmevel.home.R.drawable.design_rectangle_default_banner_img; this }
        )
        // A null mark counts as not an ad. Both branches set the visibility because holders are
        // reused across banner pages.
        val isAd = data.advertisementMark ?: false
        if (isAd) {
            holder.adText.visibility = View.VISIBLE
        } else {
            holder.adText.visibility = View.GONE
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_img)
        val adText: TextView = view.findViewById(R.id.tv_ad)
    }
}
