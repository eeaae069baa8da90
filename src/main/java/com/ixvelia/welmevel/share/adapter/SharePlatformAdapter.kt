/*
 * Binds SharePlatformEntity items into icon-and-name views inflated through VH. Margins are set
 * again on every bind from the item's position, because holders are recycled. The first item gets
 * a 16dp left margin, the last gets a 16dp right margin, and every other item gets a 5dp left gap.
 */
package com.ixvelia.welmevel.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.share.databinding.ItemSharePlatformBinding
import com.ixvelia.welmevel.share.entity.SharePlatformEntity

class SharePlatformAdapter : BaseQuickAdapter<SharePlatformEntity, SharePlatformAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: SharePlatformEntity?
    ) {
        val binding = holder.binding
        if (item == null) {
            return
        }
        // Each branch replaces all four margins, so a recycled holder never keeps a margin from
        // its earlier position. A one-item list takes this first branch and gets only the left
        // margin.
        if (position == 0) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Converts dp to pixels with rounding, for example density 3 gives 16*3+0.5 = 48.5,
            // truncated to 48 px.
            layoutParams.setMargins((16f * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
            binding.root.layoutParams = layoutParams
        } else if (position == itemCount - 1) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, (16f * context.resources.displayMetrics.density + 0.5f).toInt(), 0)
            binding.root.layoutParams = layoutParams
        } else {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // At density 2 this gives 10.5, truncated to 10 px.
            layoutParams.setMargins((5f * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
            binding.root.layoutParams = layoutParams
        }
        binding.ivPlatform.setImageDrawable(item.icon)
        val markTabTitle = item.name
        // Non-breaking spaces become ordinary spaces so the label may break at them. A null name
        // leaves the text null.
        binding.tvPlatform.text = markTabTitle?.replace("\u00a0"," ")
    }

    class VH private constructor(val binding: ItemSharePlatformBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates with attachToRoot false so RecyclerView adds the view itself.
         */
        constructor(parent: ViewGroup) : this( ItemSharePlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
