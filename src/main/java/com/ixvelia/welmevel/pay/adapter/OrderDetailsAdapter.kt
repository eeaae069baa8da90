/*
 * Shows order details as one list of mixed rows and picks each row's layout from the item's type
 * field. Types 1 to 4 each go to their own delegate, and each delegate receives this adapter. Type
 * -1 goes to a delegate that takes no adapter. The holder classes here wrap each layout's root
 * view together with its binding.
 */
package com.ixvelia.welmevel.pay.adapter

import app.adapter.addItemType
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.pay.databinding.OrderDetailsBaseLayoutBinding
import com.ixvelia.welmevel.pay.databinding.OrderDetailsPassengerLayoutBinding
import com.ixvelia.welmevel.pay.databinding.OrderDetailsPriceLayoutBinding
import com.ixvelia.welmevel.pay.databinding.OrderDetailsTripLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class OrderDetailsAdapter : BaseMultiItemAdapter<CashierInfoEntity.OrderInfoItem>() {

    /**
     * Every type that the lookup below can return needs a delegate registered here, and any type
     * value other than these five has no delegate in this adapter.
     */
    init {
        addItemType(1, PassengerViewDelegate(this))
        addItemType(2, PriceViewDelegate(this))
        addItemType(3, TripViewDelegate(this))
        addItemType(4, OrderBaseViewDelegate(this))
        addItemType(-1, EmptyViewDelegate())
        // A null type falls back to the empty row type (-1).
        onItemViewType { position, list ->
            list[position].type ?: -1
        }
    }

    class EmptyVH(emptyView: View) :
        RecyclerView.ViewHolder(emptyView)

    class PassengerVH(val binding: OrderDetailsPassengerLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    class PriceVH(val binding: OrderDetailsPriceLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    class TripVH(val binding: OrderDetailsTripLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    class BaseVH(val binding: OrderDetailsBaseLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    companion object {
        const val unknownType = 0
    }
}
