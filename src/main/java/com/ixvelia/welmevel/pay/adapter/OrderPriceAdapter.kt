/*
 * Lists the price lines of an order. Each row shows a name and an amount string built from
 * currency and value, with deductions marked by a leading minus sign. Both texts can be tinted
 * with a hex colour carried by the item. Each holder captures its default text colours once, so a
 * reused row whose new item has no valid colour goes back to the layout's own colours.
 */
package com.ixvelia.welmevel.pay.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.pay.databinding.ItemOrderPriceBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import unnamed.RegexUtils

class OrderPriceAdapter : BaseQuickAdapter<CashierInfoEntity.TemplatePrice, OrderPriceAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CashierInfoEntity.TemplatePrice?
    ) {
        if (item == null) return

        item.let {
            holder.binding.let { binding ->
                // Price desc
                binding.priceDesc.text = it.priceName
                // Price info
                binding.priceInfo.text = buildString {
                    // For example, currency "USD" and value "10" give "USD 10" for type 1 or any
                    // unlisted type, and "－USD 10" for type 2. That minus is the full-width
                    // character and has no space after it.
                    when (it.priceType) {
                        1 -> {
                            append(it.currency)
                            append(" ")
                            append(it.priceValue)
                        }

                        2 -> {
                            append('－')
                            append(it.currency)
                            append(" ")
                            append(it.priceValue)
                        }

                        else -> {
                            append(it.currency)
                            append(" ")
                            append(it.priceValue)
                        }
                    }
                }

                // A colour is applied only when the string matches the hex pattern. If it is null
                // or does not match, both texts use the layout's default colour.
                binding.priceDesc.setTextColor(holder.defaultDescColors)
                binding.priceInfo.setTextColor(holder.defaultInfoColors)
                it.color?.let { color ->
                    if (RegexUtils.regexMatches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$", color)) {
                        // Three-digit shorthand is expanded by doubling each digit, so "#F0A"
                        // becomes "#FF00AA". Six-digit strings pass through unchanged. The regex
                        // check above admits only these two forms.
                        val fullColor = if (color.length == 4) {
                            "#" + color.substring(1).map { c -> "$c$c" }.joinToString("")
                        } else color
                        val parseColor = Color.parseColor(fullColor)

                        binding.priceDesc.setTextColor(parseColor)
                        binding.priceInfo.setTextColor(parseColor)
                    }
                }
            }
        }
    }

    class VH(val binding: ItemOrderPriceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These are read from the freshly inflated layout before any item colour is applied, so
         * they always hold the layout's own colour lists.
         */
        val defaultDescColors = binding.priceDesc.textColors
        val defaultInfoColors = binding.priceInfo.textColors

        constructor(parent: ViewGroup) : this(
            ItemOrderPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
