/*
 * Single-item adapter that shows an empty View of fixed pixel height as a gap in the feed,
 * spanning all columns of a staggered grid. The height is converted from dp once in init. The view
 * type and id come from a fixed tag's hash, so every instance shares them.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 展示容器Adapter
 */
class LegoSpaceSingleItemAdapter(
    context: Context,
    spaceHeight: Int
): RecyclerView.Adapter<LegoSpaceSingleItemAdapter.LegoViewHolder>() {

    // 占位高度
    private var spaceHeight = spaceHeight
    private  val spaceTag = "HomeBlockWaterfall_space"

    class LegoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    init {
        setHasStableIds(true)
        /**
         * Only positive values are converted, rounding to the nearest pixel: 10 dp at density 2.75
         * gives 27.5 + 0.5, which is 28 px. Zero or negative values are kept as given.
         */
        if (spaceHeight > 0) {
            this@LegoSpaceSingleItemAdapter.spaceHeight = (spaceHeight * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int {
        // 使用 spaceTag 的哈希码作为基础，加上位置
        return spaceTag.hashCode()+position
    }

    override fun getItemId(position: Int): Long {
        // 使用 spaceTag 的哈希码作为稳定 ID
        return spaceTag.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegoViewHolder {
        // 创建占位View
        val view = View(parent.context).apply {
            // These plain params are converted by RecyclerView into its layout manager's params
            // when the holder is bound, which is why onViewAttachedToWindow can find
            // StaggeredGridLayoutManager params.
            layoutParams = ViewGroup.LayoutParams(0, spaceHeight)
        }
        return LegoViewHolder(view)
    }

    override fun onBindViewHolder(holder: LegoViewHolder, position: Int) {
        // 绑定时不做任何操作
    }
    override fun onViewAttachedToWindow(holder: LegoViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }
    }
}
