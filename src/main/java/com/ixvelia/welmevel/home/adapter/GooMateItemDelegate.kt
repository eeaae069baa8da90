/*
 * Renders a card in the staggered grid from an entity's goomateData and reports taps through the
 * owning adapter. The adapter passed in is shared by the long-press listener built on each bind
 * and by onItemClick, which reads the item back from the adapter by position.
 */
package com.ixvelia.welmevel.home.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.GooMateLongClickListener
import com.ixvelia.welmevel.home.databinding.ItemStaggeredGooMateBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import image.loadImage
import views.applyPressEffect

class GooMateItemDelegate(private val adapter: StaggeredGridAdapter) : CardItemProvider {

    override fun createViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            ItemStaggeredGooMateBinding.inflate(LayoutInflater.from(context), parent, false)
        return StaggeredGridAdapter.GooMateVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item skips the whole block, press effect included. A null goomateData leaves the
        // content untouched but still applies the press effect.
        holder as StaggeredGridAdapter.GooMateVH
        (item as StaggeredGridEntity.StaggeredEntity?)?.let { entity ->
            entity.goomateData?.let { data ->
                holder.binding.run {
                    // The same default drawable serves as placeholder and error image. A missing
                    // cover or URL is passed on as an empty string.
                    gooMateImage.loadImage(data.coverImage?.imgUrl.orEmpty(), { isCircle = false; errorImg = com.ixvelia.welmevel.home.R.drawable.icon_staggered_goomate_default_img; placeholder = com.ixvelia.welmevel.home.R.drawable.icon_staggered_goomate_default_img; this })
                    title.text = data.title
                    number.text = data.userAmount.orEmpty()
                    // Each bind builds a new listener that captures this bind's position and
                    // replaces the listener left by the previous bind of the recycled row.
                    val listener = GooMateLongClickListener(
                        holder, entity, adapter, position
                    )
                    root.setOnLongClickListener(listener)
                }
            }
            holder.binding.root.applyPressEffect(0.03f)
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION means the holder is no longer tied to an adapter position, for example while
        // it is being removed, so there is no item to report.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        adapter.getItem(position)?.let { item ->
            StaggeredGridAdapter.reportItemClick(adapter, item)
        }
    }
}
