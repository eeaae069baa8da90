/*
 * Binds the single footer row under the order details. The row shows a fixed order-amount title,
 * then the order's currency and price text exactly as given, with no formatting applied.
 */
package com.ixvelia.welmevel.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.OrderDetailsFooterLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import resource.ResourceUtils

class OrderDetailsFooterAdapter :
    BaseSingleItemAdapter<CashierInfoEntity.OrderDetail, OrderDetailsFooterAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH = VH(parent)

    /**
     * With a null item nothing is written, so the row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: VH, item: CashierInfoEntity.OrderDetail?) {
        if (item == null) return

        item.let {
            holder.binding.let { binding ->
                // Order amount
                binding.amountTitle.text = ResourceUtils.getString(R.string.app_70001_pay_detail_order_amount)
                // Currency
                binding.currencyText.text = it.currency
                // Value
                binding.amountText.text = it.price
            }
        }
    }

    /**
     * Holder that inflates the footer layout against the parent without attaching it.
     */
    class VH(val binding: OrderDetailsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        constructor(parent: ViewGroup) : this(
            OrderDetailsFooterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
