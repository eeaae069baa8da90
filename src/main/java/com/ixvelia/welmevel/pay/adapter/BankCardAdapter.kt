/*
 * Lists saved bank cards to choose from, and each row shows the card image, the masked number and
 * a state that depends on the card's status. Status 1 marks the selected card with an icon and a
 * bold number in the theme colour. Status 2 shows an expired label and a number in the hint
 * colour. Any other value shows a plain row. Every branch sets visibility, typeface and colour
 * explicitly, because RecyclerView reuses holders and a value left over from an earlier card would
 * otherwise stay on the row.
 */
package com.ixvelia.welmevel.pay.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.ItemChooseBankCardBinding
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import app.billing.ImageLoader
import resource.ResourceUtils

class BankCardAdapter :
    BaseQuickAdapter<CardBindEntity.CardInfo, BankCardAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CardBindEntity.CardInfo?
    ) {
        // A null item is skipped, so the holder keeps whatever it showed when it was last bound.
        if (item == null) return

        item.let {
            val binding = holder.binding

            // The divider is hidden only under the last row. With 3 items, position 2 gives
            // itemCount == 3. If the holder has no bound adapter, the comparison is not true and
            // the divider shows.
            if (holder.bindingAdapter?.run { itemCount == position + 1 } == true) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            // The default icon is shown while the image loads and also if loading fails.
            ImageLoader.load(binding.bankIcon, it.cardImg) {
                crossFade = true

                placeholder = R.drawable.pay_icon_default
                error = R.drawable.pay_icon_default
                this
            }

            it.maskCardNo.let { cardNo ->
                binding.bankNumber.apply {
                    text = cardNo

                    // Expired
                    binding.bankExpires.apply {
                        text = ResourceUtils.getString(R.string.app_70001_pay_change_add_bank_card_expired)
                    }
                }
            }

            binding.let {
                // Only status 1 reads isSelect, so an expired card never shows the selected icon,
                // even when its isSelect is true.
                when (item.status) {
                    1 -> {
                        it.bankExpires.visibility = View.GONE
                        it.selectedIcon.visibility = if (item.isSelect) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        if (item.isSelect) {
                            it.bankNumber.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            it.bankNumber.setTextColor(
                                context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_theme, null)
                            )
                        } else {
                            it.bankNumber.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            it.bankNumber.setTextColor(
                                context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_primary, null)
                            )
                        }
                    }

                    2 -> {
                        binding.bankExpires.visibility = View.VISIBLE
                        it.selectedIcon.visibility = View.GONE
                        it.bankNumber.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        it.bankNumber.setTextColor(
                            context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_hint, null)
                        )
                    }

                    else -> {
                        it.bankExpires.visibility = View.GONE
                        it.selectedIcon.visibility = View.GONE
                        it.bankNumber.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        it.bankNumber.setTextColor(
                            context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_primary, null)
                        )
                    }
                }
            }
        }

    }

    /**
     * Holds the row's view binding. The secondary constructor inflates the row against the parent
     * without attaching it, because RecyclerView attaches it itself.
     */
    class VH(val binding: ItemChooseBankCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemChooseBankCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
