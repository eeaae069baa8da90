/*
 * Binds the home hotel recommendation tab strip. Each tab shows the entity's tabShowName. The tab
 * whose cityId equals selectedCityId gets the selected background, theme color and bold type, and
 * every other tab gets the normal style. The first tab also gets a 12dp start inset.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.LayoutHomeRecTabBinding
import com.ixvelia.welmevel.home.entity.HomeHotelBody

class HomeHotelRecTabAdapter :
    BaseQuickAdapter<HomeHotelBody.HomeHotelEntity, HomeHotelRecTabAdapter.VH>() {

    /**
     * Id of the highlighted tab, compared with each item's cityId during binding. Setting it does
     * not rebind anything, so the caller must notify the adapter after a change. The default 0
     * highlights any item whose cityId is 0.
     */
    var selectedCityId: Int = 0

    override fun onBindViewHolder(holder: VH, position: Int, item: HomeHotelBody.HomeHotelEntity?) {
        holder.binding.tvName.text = item?.tabShowName ?: ""
        if (position == 0) {
            // Converts 12dp to pixels and rounds to the nearest pixel. At density 3.0 this gives
            // 36 + 0.5 = 36.5, which is truncated to 36 px.
            val start = (context.resources.displayMetrics.density * 12 + 0.5f).toInt()
            holder.binding.container.setPadding(start, 0, 0, 0)
        } else {
            val container = holder.binding.container
            // Holders are recycled, so a view that once held position 0 would keep its 12dp left
            // padding. Setting left to 0 clears that inset and keeps the other sides.
            container.setPadding(0, container.paddingTop, container.paddingRight, container.paddingBottom)
        }
        val tvName = holder.binding.tvName
        // A null item always takes the normal style, so missing data never shows as selected.
        if (item == null || selectedCityId != item.cityId) {
            tvName.setBackgroundResource(R.drawable.home_rec_bg_tab_item_normal)
            tvName.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else {
            tvName.setBackgroundResource(R.drawable.home_rec_bg_tab_item_selected)
            tvName.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme))
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH private constructor(val binding: LayoutHomeRecTabBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            LayoutHomeRecTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
