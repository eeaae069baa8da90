/*
 * Renders a hot-goods card in the staggered grid from an entity's hotGoodsData. It shows an ad
 * label for marked items and reports an impression through HomepageReporter on each bind. Taps
 * look the item up in the shared adapter by position and pass it to the adapter's reportItemClick.
 */
package com.ixvelia.welmevel.home.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.ItemStaggeredOperateBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import image.loadImage
import resources.toResString
import app.tracking.HomepageReporter
import views.applyPressEffect

class HotGoodsItemDelegate(private val adapter: StaggeredGridAdapter) : CardItemProvider {

    override fun createViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemStaggeredOperateBinding.inflate(LayoutInflater.from(context), parent, false)
        return StaggeredGridAdapter.OperateVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as StaggeredGridAdapter.OperateVH
        (item as StaggeredGridEntity.StaggeredEntity?)?.let { entity ->
            entity.hotGoodsData?.let { data ->
                holder.binding.run {
                    operateImage.loadImage(data.img?.imgUrl.orEmpty(), { isCircle = false; errorImg = com.ixvelia.welmevel.home.R.drawable.icon_staggered_operate_default_img; placeholder = com.ixvelia.welmevel.home.R.drawable.icon_staggered_operate_default_img; this })
                    // The label text is resolved from resources on every bind. Only its visibility
                    // depends on the data.
                    val hotPush = R.string.app_70001_home_ad.toResString()
                    tvAd.text = hotPush
                    // The label shows only when advertisementMark equals 1. Any other value, such
                    // as 0, hides it.
                    tvAd.visibility = if (data.advertisementMark == 1) View.VISIBLE else View.GONE
                    // This runs each time the row binds, so a card scrolled out and back in is
                    // reported again. pageNo and index come from the entity, and the rest comes
                    // from the data.
                    HomepageReporter.reportHotPushShow(entity.pageNo, entity.index, data.id, data.jumpUrl, data.priority)
                }
            }
            holder.binding.root.applyPressEffect(0.03f)
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        // A holder being removed has NO_POSITION, so the tap is dropped instead of reading a wrong
        // index.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        adapter.getItem(position)?.let { item ->
            StaggeredGridAdapter.reportItemClick(adapter, item)
        }
    }
}
