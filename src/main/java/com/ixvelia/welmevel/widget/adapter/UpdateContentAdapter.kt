/*
 * Shows a list of strings, one per row, with each string placed in the row's tvContent text view.
 */
package com.ixvelia.welmevel.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.widget.databinding.LayoutUpdateListItemBinding

internal class UpdateContentAdapter :
    BaseQuickAdapter<String, UpdateContentAdapter.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: String?
    ) {
        // A null item returns before the assignment, so a recycled row keeps the text it showed
        // before.
        holder.binding.tvContent.text = item ?: return
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * The binding constructor is private, so rows are only built through the parent constructor,
     * which inflates the item layout against parent without attaching it.
     */
    internal class ViewHolder private constructor(val binding: LayoutUpdateListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            binding = LayoutUpdateListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
