/*
 * Adds one fixed footer row inflated from layout_footer_view. Binding does nothing, so the item
 * given to the adapter never changes what the footer shows.
 */
package com.ixvelia.welmevel.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ixvelia.welmevel.setting.R

class FooterAdapter : BaseSingleItemAdapter<Any, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_footer_view, parent, false)
        return QuickViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        item: Any?,
    ) {

    }
}
