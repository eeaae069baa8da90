/*
 * Supplies the holder for empty order-details rows by inflating the empty layout unattached to the
 * parent and wrapping its root in EmptyVH.
 */
package com.ixvelia.welmevel.pay.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.pay.databinding.OrderDetailsEmptyLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class EmptyViewDelegate() : CardItemProvider {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OrderDetailsEmptyLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderDetailsAdapter.EmptyVH(binding.root)
    }

    /**
     * No views are set here; the casts only throw ClassCastException when the holder is not an
     * EmptyVH or a non-null item is not an OrderInfoItem.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as OrderDetailsAdapter.EmptyVH
        item as CashierInfoEntity.OrderInfoItem?
    }
}
