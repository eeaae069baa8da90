/*
 * Renders project entries as filter chips. The entry whose code equals selectedCode gets the
 * selected background and white bold text; every other entry gets the normal background and
 * primary-colour regular text. Setting selectedCode does not notify the adapter, so the caller
 * must rebind the list for a change to show. Only the first and last positions get outer padding.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderBgFilterListItemBinding
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity

class OptionBgAdapter : BaseQuickAdapter<OrderFilterOptionEntity.OrderProjectInfo, OptionBgAdapter.VH>() {

    /**
     * Code of the highlighted entry. The default of 0 means an entry with code 0 shows as selected
     * until this is changed; a null item never matches.
     */
    var selectedCode: Int = 0

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderFilterOptionEntity.OrderProjectInfo?) {
        holder.binding.run {
            // A null or empty name leaves tvName unchanged, so a recycled holder keeps the text of
            // the item it showed before.
            item?.name?.takeIf { it.isNotEmpty() }?.let { tvName.text = it }
            if (item?.code == selectedCode) {
                tvName.setBackgroundResource(R.drawable.order_bg_filter_list_item_selected)
                tvName.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_white))
                tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvName.setBackgroundResource(R.drawable.order_bg_filter_list_item_normal)
                tvName.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
                tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // Padding is chosen by position, and every branch sets all four sides, so reused views
            // drop padding from their last position. With only one item, position 0 matches first
            // and gets just the start padding. At density 2.0, 12dp becomes 12*2+0.5=24.5, which
            // truncates to 24 px.
            when (position) {
                0 -> {
                    // 12dp rounded to pixels
                    val paddingStart = (12 * context.resources.displayMetrics.density + 0.5f).toInt()
                    val paddingEnd = 0
                    itemLayout.setPadding(paddingStart, 0, paddingEnd, 0)
                }
                itemCount - 1 -> {
                    val paddingStart = 0
                    // 4dp rounded to pixels
                    val paddingEnd = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
                    itemLayout.setPadding(paddingStart, 0, paddingEnd, 0)
                }
                else -> {
                    itemLayout.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: LayoutOrderBgFilterListItemBinding = LayoutOrderBgFilterListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        return VH(parent)
    }
}
