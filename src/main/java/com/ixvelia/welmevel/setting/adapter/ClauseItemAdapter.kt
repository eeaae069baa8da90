/*
 * Shows a list of clause entries, one row per ClauseInfoEntity.ItemInfo, labelled with the item's
 * showName. The ViewHolder inflates its own binding from the parent, so the adapter only passes
 * the parent along when it creates a row.
 */
package com.ixvelia.welmevel.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.setting.databinding.LayoutSettingClauseItemBinding
import com.ixvelia.welmevel.setting.entity.ClauseInfoEntity

class ClauseItemAdapter : BaseQuickAdapter<ClauseInfoEntity.ItemInfo, ClauseItemAdapter.ViewHolder>() {

    class ViewHolder private constructor(internal val binding: LayoutSettingClauseItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(LayoutSettingClauseItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ClauseInfoEntity.ItemInfo?) {
        // A null item or a null showName leaves the row's text empty.
        holder.binding.tvName.text = item?.showName
    }
}
