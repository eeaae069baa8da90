/*
 * Binds the browsing-record card in the staggered grid. It shows the head title as a tag and
 * passes the goods list to the record view's banner. It also reports a footprint show for the
 * first goods entry.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.databinding.ItemStaggeredRecordBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity

class StaggeredRecordDelegate : CardItemProvider {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemStaggeredRecordBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return StaggeredGridAdapter.RecordVH(binding)
    }
    /**
     * Unlike the other delegates, a null item does not return early. It only hides the tag view,
     * and the banner is left as it was.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as StaggeredGridAdapter.RecordVH
        val item = data as StaggeredGridEntity.StaggeredEntity?
        holder.binding.recordView.run {
            val browseData = item?.browseData
            val visibility = if (!browseData?.headTitle.isNullOrEmpty()) {
                View.VISIBLE
            } else View.GONE

            val tagView = this.tagView

            tagView.visibility = visibility
            browseData?.headTitle?.let {
                tagView.text = it
            }

            (browseData?.goodsList?.takeIf { it.isNotEmpty() })?.let {
                // A null or empty goodsList skips this block, so the banner keeps its previous
                // data.
                banner.setDatas(it)
                // Only the first goods entry is reported, on every bind. Its null fields are sent
                // as empty strings.
                it.firstOrNull()?.also { item ->
                    HomepageReporter.reportFootprintIntentShow(
                        bg = item.orderCenterTag.orEmpty(),
                        resourceID = item.goodsId.orEmpty(),
                        resourceName = item.title.orEmpty(),
                    )
                }
            }
        }
    }
}
