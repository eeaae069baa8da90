package com.ixvelia.welmevel.setting.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.setting.databinding.LayoutSettingSiteItemBinding
import com.ixvelia.welmevel.setting.entity.SiteListEntity

/**
 * Rows of the site picker; the row of the current site (selectedSite) is marked, as in the locale
 * and currency pickers.
 */
class SiteItemAdapter(private val selectedSite: String) : BaseQuickAdapter<SiteListEntity.SiteInfo, SiteItemAdapter.ViewHolder>() {

    class ViewHolder private constructor(internal val binding: LayoutSettingSiteItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(LayoutSettingSiteItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: SiteListEntity.SiteInfo?) {
        if (item != null && selectedSite.equals(item.siteID, true)) {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.design_theme))
            holder.binding.tvName.setTypeface(null, Typeface.BOLD)
            holder.binding.imgSelected.visibility = View.VISIBLE
        } else {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.design_primary))
            holder.binding.tvName.setTypeface(null, Typeface.NORMAL)
            holder.binding.imgSelected.visibility = View.GONE
        }
        holder.binding.tvName.text = item?.name
    }
}
