/*
 * Binds SharePlatformEntity items through the ItemShareSystemBinding layout, with the same
 * position-based margins as SharePlatformAdapter. Margins are set again on every bind because
 * holders are recycled: 16dp left for the first item, 16dp right for the last, and 5dp left for
 * the others.
 */
package com.ixvelia.welmevel.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.share.databinding.ItemShareSystemBinding
import com.ixvelia.welmevel.share.entity.SharePlatformEntity

class ShareSystemAdapter : BaseQuickAdapter<SharePlatformEntity, ShareSystemAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: SharePlatformEntity?) {
        val binding = holder.binding
        if (item == null) {
            return
        }
        // Every branch overwrites all four margins. A single-item list only reaches this branch,
        // so its right margin stays zero.
        if (position == 0) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Converts dp to pixels with rounding, for example density 2.5 gives 40.5, truncated
            // to 40 px.
            layoutParams.setMargins((16f * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
            binding.root.layoutParams = layoutParams
        } else if (position == itemCount - 1) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, (16f * context.resources.displayMetrics.density + 0.5f).toInt(), 0)
            binding.root.layoutParams = layoutParams
        } else {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Sets the gap between items, for example density 3 gives 15.5, truncated to 15 px.
            layoutParams.setMargins((5f * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
            binding.root.layoutParams = layoutParams
        }
        binding.ivPlatform.setImageDrawable(item.icon)
        val markTabTitle = item.name
        // Swaps non-breaking spaces for normal ones so line breaking can happen there. A null name
        // sets null text.
        binding.tvPlatform.text = markTabTitle?.replace("\u00a0"," ")
    }

    class VH private constructor(val binding: ItemShareSystemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The view is inflated without attaching it, leaving RecyclerView to add it to the parent.
         */
        constructor(parent: ViewGroup) : this(ItemShareSystemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
