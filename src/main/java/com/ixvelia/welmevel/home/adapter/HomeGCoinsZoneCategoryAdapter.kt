/*
 * Lays out G-coins zone categories as cells whose width comes from the screen width and the number
 * of items, then loads each icon and title. Spacing and usable width are read from the
 * constructor's context once. A later change of screen width isn't picked up by this instance.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.addPressEffect
import app.state.ImageOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.databinding.ItemGcoinsZoneCategoryBinding
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem

class HomeGCoinsZoneCategoryAdapter(
    context: Context
) : BaseQuickAdapter<GCoinsZoneCategoryItem, HomeGCoinsZoneCategoryAdapter.VH>() {

    /**
     * The gap between cells is 8dp, rounded to the nearest pixel. Usable width is the screen width
     * less four 12dp margins. At density 2 on a 1080px screen, spacing is 16 and usable width is
     * 1080 - 96 = 984.
     */
    private val spacing = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
    private val availableWidth = context.resources.displayMetrics.widthPixels -
        (12 * context.resources.displayMetrics.density + 0.5f).toInt() * 4

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: GCoinsZoneCategoryItem?) {
        item ?: return
        // Up to four items share the width equally, while more items get widths that fit three and
        // a half cells. With 984 and 16, three items give (984 - 32) / 3 = 317, and six items give
        // (984 - 48) / 3.5 = 267 after truncation. The floor of 1 keeps the divisor nonzero.
        val size = items.size.coerceAtLeast(1)
        val width = if (size <= 4) (availableWidth - spacing * (size - 1)) / size
        else (availableWidth - spacing * 3) / 3.5f

        holder.binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
            this.width = width.toInt()
        }
        holder.binding.apply {
            ImageLoader.loadImage(ivCategoryIcon, item.iconUrl, ImageOptions.DEFAULT)
            tvCategoryName.text = item.title.orEmpty()
        }
        holder.itemView.addPressEffect(0.03f)
    }

    class VH private constructor(val binding: ItemGcoinsZoneCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemGcoinsZoneCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
