/*
 * Lists the passengers on an order and shows each name. When both the identity type and number are
 * present, those two values are shown with a separating line between them. If either value is
 * missing, all three identity views are hidden.
 */
package com.ixvelia.welmevel.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.pay.databinding.ItemOrderPassengerBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

class OrderPassengerAdapter :
    BaseQuickAdapter<CashierInfoEntity.TemplatePassenger, OrderPassengerAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CashierInfoEntity.TemplatePassenger?
    ) {
        if (item == null) return

        item.let {
            holder.binding.let { binding ->
                // Name
                binding.passengerName.text = it.userName

                // If either field is null or empty, both are dropped, so a type is never shown
                // without its number. Text is cleared and visibility is set in both branches
                // because a recycled holder keeps the previous passenger's values.
                if (it.idCardType.isNullOrEmpty() || it.idCardNo.isNullOrEmpty()) {
                    binding.passengerIdType.text = ""
                    binding.passengerIdNo.text = ""

                    binding.passengerIdType.visibility = View.GONE
                    binding.lineBetween.visibility = View.GONE
                    binding.passengerIdNo.visibility = View.GONE
                } else {
                    // Id type
                    binding.passengerIdType.text = it.idCardType
                    // Id No.
                    binding.passengerIdNo.text = it.idCardNo

                    binding.passengerIdType.visibility = View.VISIBLE
                    binding.lineBetween.visibility = View.VISIBLE
                    binding.passengerIdNo.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Holder that inflates the passenger row against the parent without attaching it.
     */
    class VH(val binding: ItemOrderPassengerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemOrderPassengerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
