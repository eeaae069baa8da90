package com.ixvelia.debugplugin.ui.pluginui.adapter

import android.widget.ImageView
import android.widget.TextView
import app.base.PluginListItem
import com.ixvelia.debugplugin.R
import com.ixvelia.debugplugin.ui.pluginui.holder.BaseViewHolder

/** The rows of a plugin's page: a child plugin row (302) shows the plugin's icon and name. */
class PluginSelectAdapter(data: List<PluginListItem>) : BaseQuickAdapter(data) {
    override fun convert(holder: BaseViewHolder, item: PluginListItem) {
        if (item.itemType != 302) return
        holder.itemView.findViewById<ImageView>(R.id.icon)?.setImageResource(item.plugin.iconRes())
        holder.itemView.findViewById<TextView>(R.id.name)?.text = item.plugin.name()
    }
}
