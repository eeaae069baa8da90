/*
 * Binds payment-way rows, each showing the way's icon, its name and a selection mark.
 * BaseQuickAdapter drives creation and binding, and binding reads only the PayWayInfo passed in,
 * so selection state lives in the items.
 */
package com.ixvelia.welmevel.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.ItemOtherPayWayBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import app.billing.ImageLoader

class OtherPayAdapter :
    BaseQuickAdapter<CashierInfoEntity.PayWayInfo, OtherPayAdapter.VH>() {

    /**
     * The private constructor forces creation through the parent-based one, which inflates the row
     * without attaching it because RecyclerView adds the view itself.
     */
    class VH private constructor(val binding: ItemOtherPayWayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            ItemOtherPayWayBinding.inflate(
                LayoutInflater.from(group.context),
                group,
                false
            )
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CashierInfoEntity.PayWayInfo?
    ) {
        item ?: return
        val binding = holder.binding
        binding.run {
            ImageLoader.load(payWayIcon, item.payWayIcon){
                crossFade = true
                placeholderRes = R.drawable.pay_icon_default
                errorRes = R.drawable.pay_icon_default
                this
            }
            payWayName.text=item.payWayName
            // Both branches set an image, so a recycled row never keeps the previous item's mark.
            if (item.isSelect){
                payWaySelect.setImageResource(R.drawable.pay_icon_select_press)
            }else{
                payWaySelect.setImageResource(R.drawable.pay_icon_select_normal)
            }

        }
    }
}
