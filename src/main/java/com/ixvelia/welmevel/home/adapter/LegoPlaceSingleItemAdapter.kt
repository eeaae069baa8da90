/*
 * Supplies one invisible placeholder row, 0 wide and 1 pixel high. The row spans the full width
 * when the list uses a staggered grid. Its id and its view type both come from the hash of the
 * fixed placeTag, and binding it does nothing.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LegoPlaceSingleItemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // With stable ids, RecyclerView can keep this single row identified across data changes.
        // getItemId returns the same value for it every time.
        setHasStableIds(true)
    }

    val placeTag = "lego_place_top"

    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long = placeTag.hashCode().toLong()

    /**
     * The only position is 0, so the view type equals the tag's hash.
     */
    override fun getItemViewType(position: Int): Int = placeTag.hashCode() + position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LegoViewHolder
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val baseLayout = View(parent.context)
        // Width 0 and a height of 1 px keep the row from taking more than one pixel of space.
        baseLayout.layoutParams = ViewGroup.LayoutParams(0, 1)
        return LegoViewHolder(baseLayout)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as LegoViewHolder
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Without full span, the placeholder would fill a single column of a staggered grid.
            // Other layout managers use other LayoutParams types and are left unchanged.
            layoutParams.isFullSpan = true
        }
    }

    class LegoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
