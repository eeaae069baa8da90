package com.ixvelia.debugplugin.ui.pluginui.adapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.PluginListItem
import com.ixvelia.debugplugin.ui.pluginui.PluginSelectHolder
import com.ixvelia.debugplugin.ui.pluginui.holder.BaseViewHolder

/**
 * The debug plugin's list adapter: each row type inflates the layout added for it, and a row click
 * (or a click on one of the child view ids) goes through QuickAdapterClickListener to the holder
 * set as item (child) click listener.
 */
abstract class BaseQuickAdapter(val data: List<PluginListItem>) : RecyclerView.Adapter<BaseViewHolder>() {
    private val layouts = SparseIntArray()
    private val childClickViewIds = LinkedHashSet<Int>()
    @JvmField
    var onItemClickListener: PluginSelectHolder? = null
    @JvmField
    var onItemChildClickListener: PluginSelectHolder? = null

    fun setOnItemClickListener(listener: PluginSelectHolder?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: PluginSelectHolder?) {
        onItemChildClickListener = listener
    }

    fun addItemType(type: Int, layoutResId: Int) = layouts.put(type, layoutResId)

    fun addChildClickViewIds(vararg viewIds: Int) = viewIds.forEach { childClickViewIds.add(it) }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layouts.get(viewType), parent, false))
        holder.itemView.setOnClickListener(QuickAdapterClickListener(holder, this, 0))
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener(QuickAdapterClickListener(holder, this, 1))
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = convert(holder, data[position])

    protected abstract fun convert(holder: BaseViewHolder, item: PluginListItem)
}
