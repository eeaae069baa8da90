/*
 * Binds a staggered-grid item that shows a rotating banner of operating entries. Attach and detach
 * start and stop the banner, so it only rotates while the view is attached. bindViewHolder builds
 * a banner adapter from the item's bannerList and sets timing, rounding and indicator. It also
 * adds a tap handler and a page listener, and both report with the item's pageNo and index.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.tracking.HomepageReporter
import app.tracking.ReportInvoker
import org.json.JSONObject
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.ItemStaggeredBannerGroupBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.youth.banner.util.BannerUtils

class StaggeredBannerDelegate(private val adapter: StaggeredGridAdapter) : CardItemProvider {

    /**
     * as? ignores holders of other types, so only BannerVH banners are stopped or started.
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

    /**
     * Returns early when the item, its bannerData or its bannerList is null. In that case the
     * holder keeps whatever banner it showed before.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as StaggeredGridAdapter.BannerVH
        val item = data as StaggeredGridEntity.StaggeredEntity? ?: return
        val data = item.bannerData ?: return
        val banners = data.bannerList ?: return
        holder.binding.run {
            // A new OperateBannerAdapter is set on every bind.
            banner.setAdapter(OperateBannerAdapter(banners))
            banner.run {
                // Auto-loop runs only with two or more banners. Pages change every 3000 ms and
                // each scroll takes 500 ms.
                isAutoLoop(banners.size > 1)
                setLoopTime(3000)
                setScrollTime(500)
                setBannerRound(BannerUtils.dp2px(16.0f).toFloat())
                // Uses the indicator view from the layout, passing false so it is not attached
                // into the banner.
                setIndicator(holder.binding.indicator, false)
                setIndicatorNormalColorRes(R.color.home_banner_indicator_normal_color)
                setIndicatorNormalWidth(BannerUtils.dp2px(6.0f))
                setIndicatorSelectedWidth(BannerUtils.dp2px(6.0f))
                setIndicatorSpace(BannerUtils.dp2px(3.0f))
                setIndicatorHeight(BannerUtils.dp2px(6.0f))
                setIndicatorSelectedColorRes(R.color.home_banner_indicator_select_color)
                // A tap opens the banner's link and reports it with this item's pageNo and index
                // (BoundCallback's banner click); a banner without a link does nothing.
                setOnBannerListener { _: Any?, index: Int ->
                    val tapped = banners[index]
                    tapped.jumpUrl?.let { url ->
                        kotlin.reflect.full.a_2.U(url).navigate(this@StaggeredBannerDelegate.adapter.context)
                        val json = JSONObject()
                        // The index is only sent for the first page; a priority of -1 is sent as "".
                        if (item.pageNo == 1) {
                            json.put("index", item.index)
                        }
                        json.put("operatingId", tapped.configId)
                        json.put("operatingUrl", url)
                        json.put("operatingSort", if (tapped.priority == -1) "" else tapped.priority)
                        // Uses report type 2, while page selection in BannerPageListener uses type
                        // 5.
                        HomepageReporter.submit(ReportInvoker(json, 2))
                    }
                }
            }
            // Each selected page is then reported by BannerPageListener, using the same banner
            // list and item.
            banner.addOnPageChangeListener(BannerPageListener(banners, item))
        }
    }
}
