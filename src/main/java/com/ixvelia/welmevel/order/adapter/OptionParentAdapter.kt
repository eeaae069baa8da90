/*
 * Lists filter groups. Each group has a title and a two-column grid of its options, served by an
 * OptionChildAdapter keyed on the group's queryParam. A sort hint appears only on the
 * sortTimeOption group, and only while the flag sort_option_tip_shown in order_storage is unset or
 * false.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.order.databinding.LayoutOrderOpetionParentListItemBinding
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.storage.StorageManager

class OptionParentAdapter : BaseQuickAdapter<OrderFilterOptionEntity.FilterOptionInfo, OptionParentAdapter.VH>() {

    /**
     * The flag is read once, when the adapter is built, so storing it later does not hide the hint
     * until a new adapter is created.
     */
    val showSortTip: Boolean =
        !StorageManager.of("order_storage").getBoolean("sort_option_tip_shown", false)

    class VH(
        parent: ViewGroup,
        val binding: LayoutOrderOpetionParentListItemBinding = LayoutOrderOpetionParentListItemBinding.inflate(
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

    override fun onBindViewHolder(holder: VH, position: Int, info: OrderFilterOptionEntity.FilterOptionInfo?) {
        holder.binding.run {
            titleText.text = info?.optionName
            sortTip.visibility = if (info?.queryParam == "sortTimeOption" && showSortTip) View.VISIBLE else View.GONE
            if (info != null) {
                // When a group's options are null, childList keeps whatever adapter, layout
                // manager and padding the recycled holder had before.
                info.options?.also {
                    // A new child adapter and grid are built on every bind, so each group's
                    // selection is read again from filterParams when its child holders are
                    // created.
                    val adapter = OptionChildAdapter(info.queryParam)
                    adapter.submitList(it)
                    val layoutManager = GridLayoutManager(context, 2)
                    childList.layoutManager = layoutManager
                    childList.adapter = adapter
                    // Only the last group gets bottom padding, and the others are reset to 0
                    // because holders are reused. At density 3.0 the padding is 12*3+0.5=36.5,
                    // which truncates to 36 px.
                    if (position == itemCount - 1) {
                        // 12dp rounded to pixels
                        val padding = (12 * context.resources.displayMetrics.density + 0.5f).toInt()
                        childList.setPadding(0, 0, 0, padding)
                    } else {
                        childList.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }
}
