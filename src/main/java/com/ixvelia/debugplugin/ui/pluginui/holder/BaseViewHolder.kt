package com.ixvelia.debugplugin.ui.pluginui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder of the debug plugin's lists (the older adapter library's name). Like
 * RecyclerView.ViewHolder it refuses a null item view.
 */
open class BaseViewHolder(view: View?) :
    RecyclerView.ViewHolder(view ?: throw IllegalArgumentException("itemView may not be null"))
