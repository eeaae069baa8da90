package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.callbacks.BoundCallback
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.ItemStaggeredBannerGroupBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.youth.banner.util.BannerUtils

/**
 * Binds a banner group. Auto-scroll is tied to attachment.
 */
class StaggeredBannerDelegate(private val adapter: StaggeredGridAdapter) : CardItemProvider {

    /**
     * Detaching stops the loop and attaching restarts it, so off-screen banners do not keep
     * scrolling.
     */
    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        (holder as? StaggeredGridAdapter.BannerVH)?.binding?.banner?.stop()
    }
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        (holder as? StaggeredGridAdapter.BannerVH)?.binding?.banner?.start()
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemStaggeredBannerGroupBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return StaggeredGridAdapter.BannerVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as StaggeredGridAdapter.BannerVH
        // If the item, bannerData or bannerList is missing, the holder keeps its previous banner.
        val item = data as StaggeredGridEntity.StaggeredEntity? ?: return
        val data = item.bannerData ?: return
        val banners = data.bannerList ?: return
        holder.binding.run {
            banner.setAdapter(OperateBannerAdapter(banners))
            banner.run {
                // Auto-loop runs only with more than one banner. Each page stays 3000 ms and the
                // scroll takes 500 ms.
                isAutoLoop(banners.size > 1)
                setLoopTime(3000)
                setScrollTime(500)
                // The corner radius is 16dp, converted to pixels.
                setBannerRound(BannerUtils.dp2px(16.0f).toFloat())
                setIndicator(holder.binding.indicator, false)
                setIndicatorNormalColorRes(R.color.home_banner_indicator_normal_color)
                setIndicatorNormalWidth(BannerUtils.dp2px(6.0f))
                setIndicatorSelectedWidth(BannerUtils.dp2px(6.0f))
                setIndicatorSpace(BannerUtils.dp2px(3.0f))
                setIndicatorHeight(BannerUtils.dp2px(6.0f))
                setIndicatorSelectedColorRes(R.color.home_banner_indicator_select_color)
                setOnBannerListener(
                    BoundCallback(
                        items = banners,
                        position = 0,
                        owner = adapter,
                        entity = item
                    )
                )
            }
            // Page selections report this item's pageNo and index along with the selected banner's
            // fields.
            banner.addOnPageChangeListener(BannerPageListener(banners, item))
        }
    }
}
