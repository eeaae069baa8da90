/*
 * Draws the G-coins tab strip. Each tab shows its display name and is styled as selected or normal
 * by comparing its id with the adapter's selected id. The first tab gets 12dp left padding so the
 * strip starts inset, and every other tab gets none.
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
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody

class HomeGcoinsTabAdapter : BaseQuickAdapter<HomeGcoinsBody.HomeGcoinsItemEntity, HomeGcoinsTabAdapter.VH>() {

    internal var selectedTabId: String = ""

    /**
     * Only stores the id and rebinds nothing. Tabs already on screen keep their old style until
     * the caller notifies the adapter of a change.
     */
    fun setSelectedTabId(id: String) { selectedTabId = id }
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: HomeGcoinsBody.HomeGcoinsItemEntity?) {
        val binding = holder.binding
        // Each branch resets padding, background, text color and typeface because holders are
        // recycled between positions. At density 3, the first tab's left padding is 12 × 3 + 0.5 =
        // 36.5, truncated to 36px.
        if (position == 0) {
            binding.container.setPadding((12 * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
        } else {
            binding.container.setPadding(0, 0, 0, 0)
        }
        binding.tvName.text = item?.tabShowName.orEmpty()

        // A null item never matches, since selectedTabId can't be null, so it is drawn unselected
        // with empty text. A null tabId is likewise drawn unselected.
        val selected = selectedTabId == item?.tabId
        binding.tvName.apply {
            if (selected) {
                setBackgroundResource(R.drawable.home_rec_bg_tab_item_selected)
                setTextColor(ContextCompat.getColor(this@HomeGcoinsTabAdapter.context, com.ixvelia.welmevel.design.R.color.design_theme))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                setBackgroundResource(R.drawable.home_rec_bg_tab_item_normal)
                setTextColor(ContextCompat.getColor(this@HomeGcoinsTabAdapter.context, com.ixvelia.welmevel.design.R.color.design_primary))
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    class VH private constructor(val binding: LayoutHomeRecTabBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(LayoutHomeRecTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
