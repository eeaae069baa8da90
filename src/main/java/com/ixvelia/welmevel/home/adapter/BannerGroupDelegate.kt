/*
 * Builds and binds the staggered-grid card that shows a banner carousel. onCreateViewHolder
 * inflates the banner group layout into the adapter's BannerVH. onBindViewHolder fills the banner
 * from the entity's bannerList, styles its indicator, and attaches a click listener and a
 * page-change listener, both built from the list and the entity.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.home.R as HomeResources
import com.ixvelia.welmevel.home.databinding.ItemStaggeredBannerGroupBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.youth.banner.util.BannerUtils
import app.adapter.CardItemProvider
import app.callbacks.BoundCallback

class BannerGroupDelegate(val adapter: StaggeredGridAdapter) : CardItemProvider {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemStaggeredBannerGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        return StaggeredGridAdapter.BannerVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as StaggeredGridAdapter.BannerVH
        val data = item as StaggeredGridEntity.StaggeredEntity?
        if (data == null) return
        // Binding needs a non-null entity with a non-null bannerList, and either one missing ends
        // the bind early.
        val bannerList = data.bannerData?.bannerList ?: return

        with(holder.binding) {
            banner.setAdapter(OperateBannerAdapter(bannerList))
            // Looping is turned on only with two or more banners, so a single banner stays still.
            banner.isAutoLoop(bannerList.size > 1)
            // Pages change every 3000 ms, and each slide animation takes 500 ms.
            banner.setLoopTime(3000)
            banner.setScrollTime(500)
            // Sizes are given in dp and converted to pixels for the current screen, e.g. a 16 dp
            // corner radius and 6 dp indicator dots spaced 3 dp apart.
            banner.setBannerRound(BannerUtils.dp2px(16f).toFloat())
            banner.setIndicator(indicator, false)
            banner.setIndicatorNormalColorRes(HomeResources.color.home_banner_indicator_normal_color)
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
            banner.setIndicatorSpace(BannerUtils.dp2px(3f))
            banner.setIndicatorHeight(BannerUtils.dp2px(6f))
            banner.setIndicatorSelectedColorRes(HomeResources.color.home_banner_indicator_select_color)

            banner.setOnBannerListener(BoundCallback(bannerList, 4, adapter, data))
            banner.addOnPageChangeListener(BannerPageListener(bannerList, data))
        }
    }

}
