/*
 * Renders the price card of order details: the head title goes to priceTitle, and the item's JSON
 * content, parsed as TemplatePrice entries, fills a nested vertical list. Binding stops once the
 * item or its content is null or the parsed list is null or empty; the title is set whenever the
 * item itself is non-null.
 */
package com.ixvelia.welmevel.pay.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.pay.databinding.OrderDetailsPriceLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.utils.JsonUtils

class PriceViewDelegate(val adapter: OrderDetailsAdapter) : CardItemProvider {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OrderDetailsPriceLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderDetailsAdapter.PriceVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as OrderDetailsAdapter.PriceVH
        item as CashierInfoEntity.OrderInfoItem?
        item ?: return
        vh.binding.run {
            priceTitle.setText(item.headTitle)
            val content = item.content ?: return
            // TemplatePriceListTypeToken supplies the element type that erasure would drop from a
            // plain ArrayList class.
            val contents: ArrayList<CashierInfoEntity.TemplatePrice>? =
                JsonUtils.fromJsonType(content, TemplatePriceListTypeToken().type)
            if(contents.isNullOrEmpty()){
                return
            }
            priceList.layoutManager=LinearLayoutManager(adapter.context,LinearLayoutManager.VERTICAL,false)
            var orderPriceAdapter= OrderPriceAdapter()
            priceList.adapter=orderPriceAdapter
            orderPriceAdapter.submitList(contents)
        }
    }
}
