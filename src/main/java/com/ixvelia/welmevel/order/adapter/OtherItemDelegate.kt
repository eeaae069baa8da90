/*
 * Creates a holder for orders with no specific card from the other-item layout's root view;
 * binding only casts the holder and item and fills no view content.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutOrderListOtherItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import app.adapter.CardItemProvider

/**
 * 其他类型订单列表项
 */
class OtherItemDelegate : CardItemProvider {

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutOrderListOtherItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // Only the root view is passed on, so the generated binding cannot be reached after
        // creation.
        return OrderListAdapter.OtherItemVH(binding.root)
    }

    override fun isForViewType(): Boolean = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // The cast still throws if the holder is of another class.
        val otherItemVH = holder as OrderListAdapter.OtherItemVH
        val entity = item as OrderListEntity?
    }

}
