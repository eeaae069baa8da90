/*
 * Supplies exactly one placeholder row, a blank View 0 wide and 1 pixel tall, so a RecyclerView
 * always holds a single empty item whose ID comes from a fixed tag.
 */
package com.ixvelia.welmevel.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LegoTopSingleItemAdapter : RecyclerView.Adapter<LegoTopSingleItemAdapter.LegoViewHolder>() {
    // 使用固定字符串作为 tag
    val componentTag: String = "lego_top"

    init {
        // Stable IDs must be enabled before the adapter is attached. getItemId returns the same
        // value for the only position, so that row keeps one identity across updates.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long {
        // 使用固定的 componentTag 的 hashCode
        return componentTag.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegoViewHolder {
        // 创建一个最小尺寸的空 View，宽度为0，高度为1像素
        val emptyView = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(0, 1)
        }
        return LegoViewHolder(emptyView)
    }

    override fun onBindViewHolder(holder: LegoViewHolder, position: Int) {
        // 空实现 - 不需要实际绑定数据
    }

    // 封装一个空的 ViewHolder 类
    class LegoViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
